/*
 * Holds the resource ID of the app name string, which code reads by field name.
 */
package com.belvolix.serviceplatform.supplier;

public final class R$string {
    public static int app_name = 2131755036;

    private R$string() {
    }
}
