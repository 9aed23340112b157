/*
 * Three login types, each carrying a string value spelled the same as its constant.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.user;

public enum LoginType {
    None("None"),
    Phone("Phone"),
    Manager("Manager");

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
