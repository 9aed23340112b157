/*
 * Holds drawable resource IDs, consecutive from 2131165279 to 2131165285 in listed order.
 * common_app_update_btn shares its name with a field in R$string but has a different value there,
 * so code must name the class it means.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$drawable {
    public static int common_app_update_btn = 2131165279;
    public static int common_app_update_cancel_btn = 2131165280;
    public static int common_app_update_progress = 2131165281;
    public static int common_corner_4_bg = 2131165282;
    public static int common_divider_line = 2131165283;
    public static int common_icon_toolbar_back = 2131165284;
    public static int common_img_app_update_bg = 2131165285;

    private R$drawable() {
    }
}
