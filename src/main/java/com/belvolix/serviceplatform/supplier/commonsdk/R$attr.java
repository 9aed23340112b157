/*
 * Holds attribute IDs. show_back, show_bottom_line and title reappear in
 * R$styleable.CustomToolbar, and use_type reappears in StatusBarHeightView.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$attr {
    public static int show_back = 2130903923;
    public static int show_bottom_line = 2130903924;
    public static int title = 2130904108;
    public static int use_type = 2130904157;

    private R$attr() {
    }
}
