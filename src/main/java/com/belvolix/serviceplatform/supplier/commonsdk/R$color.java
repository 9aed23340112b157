/*
 * Holds color resource IDs that code reads by field name. The fields are listed in name order, but
 * the values are not contiguous. For example, black is 2131034145 and btn_disable_bg is
 * 2131034153. A value therefore cannot be derived from a neighbouring field, and code should
 * always go through the field itself.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$color {
    public static int black = 2131034145;
    public static int btn_disable_bg = 2131034153;
    public static int btn_negative_text = 2131034154;
    public static int divider = 2131034204;
    public static int edit_text_border = 2131034205;
    public static int edit_text_hint = 2131034206;
    public static int main_text_color = 2131034534;
    public static int normal_text = 2131034688;
    public static int text_666666 = 2131034769;
    public static int text_999999 = 2131034770;
    public static int theme = 2131034771;
    public static int toolbar_divider = 2131034772;
    public static int transparent = 2131034775;
    public static int white = 2131034776;

    private R$color() {
    }
}
