/*
 * Pairs attribute ID arrays with index constants into them. For example, CustomToolbar_title is 2,
 * which selects 2130904108 in CustomToolbar, equal to R$attr.title. If an array's order changes,
 * its index fields must change with it.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$styleable {
    public static int[] CustomToolbar = {2130903923, 2130903924, 2130904108};
    public static int CustomToolbar_show_back = 0;
    public static int CustomToolbar_show_bottom_line = 1;
    public static int CustomToolbar_title = 2;
    public static int[] StatusBarHeightView = {2130904157};
    public static int StatusBarHeightView_use_type = 0;

    private R$styleable() {
    }
}
