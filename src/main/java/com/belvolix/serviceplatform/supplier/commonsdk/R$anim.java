/*
 * Holds animation resource IDs read by field name. The four translate_ fields are consecutive,
 * running from 2130772022 to 2130772025. The bottom_ pair sits much lower, at 2130771980 and
 * 2130771981.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$anim {
    public static int bottom_close = 2130771980;
    public static int bottom_open = 2130771981;
    public static int translate_center_to_left = 2130772022;
    public static int translate_center_to_right = 2130772023;
    public static int translate_left_to_center = 2130772024;
    public static int translate_right_to_center = 2130772025;

    private R$anim() {
    }
}
