/*
 * Holds style resource IDs read by field name; the three values are not contiguous.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$style {
    public static int Animation_Activity = 2131820552;
    public static int LoadingDialog = 2131820823;
    public static int Theme_App = 2131821031;

    private R$style() {
    }
}
