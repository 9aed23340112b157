/*
 * Holds the integer resource ID of the launcher icon, which code reads through this static field.
 */
package com.belvolix.serviceplatform.supplier;

public final class R$mipmap {
    public static int ic_launcher = 2131492864;

    private R$mipmap() {
    }
}
