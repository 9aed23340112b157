/*
 * Holds dimension resource IDs that code reads by field name instead of by literal number. The
 * fields appear in character order, and within each run the IDs climb by one along that order. A
 * value therefore cannot be read off from a field's name.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$dimen {
    /**
     * The leading fields are not consecutive: bottom_margin is 2131099731 and common_btn_height is
     * 2131099736, a gap of five.
     */
    public static int bottom_margin = 2131099731;
    public static int common_btn_height = 2131099736;
    public static int common_btn_height_corner_radius = 2131099737;
    public static int corner_radius = 2131099745;
    /**
     * The dimen_ run is ordered by characters, not by the number in each name. dimen_100dp
     * (2131099797) follows dimen_0dp (2131099796) and comes before dimen_10dp (2131099798).
     */
    public static int dimen_0dp = 2131099796;
    public static int dimen_100dp = 2131099797;
    public static int dimen_10dp = 2131099798;
    public static int dimen_11dp = 2131099799;
    public static int dimen_120dp = 2131099800;
    public static int dimen_12dp = 2131099801;
    public static int dimen_13dp = 2131099802;
    public static int dimen_14dp = 2131099803;
    public static int dimen_15dp = 2131099804;
    public static int dimen_16dp = 2131099805;
    public static int dimen_17dp = 2131099806;
    public static int dimen_18dp = 2131099807;
    public static int dimen_19dp = 2131099808;
    public static int dimen_1dp = 2131099809;
    public static int dimen_200dp = 2131099810;
    public static int dimen_20dp = 2131099811;
    public static int dimen_22dp = 2131099812;
    public static int dimen_24dp = 2131099813;
    public static int dimen_250dp = 2131099814;
    public static int dimen_25dp = 2131099815;
    public static int dimen_26dp = 2131099816;
    public static int dimen_27dp = 2131099817;
    public static int dimen_2dp = 2131099818;
    public static int dimen_300dp = 2131099819;
    public static int dimen_30dp = 2131099820;
    public static int dimen_32dp = 2131099821;
    public static int dimen_34dp = 2131099822;
    public static int dimen_35dp = 2131099823;
    public static int dimen_36dp = 2131099824;
    public static int dimen_37dp = 2131099825;
    public static int dimen_38dp = 2131099826;
    public static int dimen_3dp = 2131099827;
    public static int dimen_400dp = 2131099828;
    public static int dimen_40dp = 2131099829;
    public static int dimen_44dp = 2131099830;
    public static int dimen_45dp = 2131099831;
    public static int dimen_47dp = 2131099832;
    public static int dimen_4dp = 2131099833;
    public static int dimen_50dp = 2131099834;
    public static int dimen_55dp = 2131099835;
    public static int dimen_5dp = 2131099836;
    public static int dimen_60dp = 2131099837;
    public static int dimen_6dp = 2131099838;
    public static int dimen_75dp = 2131099839;
    public static int dimen_7dp = 2131099840;
    public static int dimen_80dp = 2131099841;
    public static int dimen_8dp = 2131099842;
    public static int dimen_9dp = 2131099843;
    /**
     * After dimen_9dp at 2131099843 the sequence resumes at 2131099846, skipping two values.
     */
    public static int divide_line = 2131099846;
    public static int edit_height = 2131099847;
    public static int edit_text_size = 2131099848;
    public static int end_margin = 2131099849;
    public static int end_padding = 2131099850;
    public static int large_btn_height = 2131099877;
    public static int large_btn_margin = 2131099878;
    public static int main_text_size = 2131100038;
    public static int start_margin = 2131100288;
    public static int start_padding = 2131100289;
    /**
     * The text_size_ fields are also in character order, so text_size_8 and text_size_9 come last,
     * at 2131100318 and 2131100319, after text_size_40.
     */
    public static int text_size_10 = 2131100303;
    public static int text_size_11 = 2131100304;
    public static int text_size_12 = 2131100305;
    public static int text_size_13 = 2131100306;
    public static int text_size_14 = 2131100307;
    public static int text_size_15 = 2131100308;
    public static int text_size_16 = 2131100309;
    public static int text_size_17 = 2131100310;
    public static int text_size_18 = 2131100311;
    public static int text_size_20 = 2131100312;
    public static int text_size_21 = 2131100313;
    public static int text_size_22 = 2131100314;
    public static int text_size_24 = 2131100315;
    public static int text_size_30 = 2131100316;
    public static int text_size_40 = 2131100317;
    public static int text_size_8 = 2131100318;
    public static int text_size_9 = 2131100319;
    /**
     * This toolbar_divide_line is a dimension ID. R$id has a field with the same name and a
     * different value, so the class name decides which resource is meant.
     */
    public static int toolbar_divide_line = 2131100320;
    public static int toolbar_height = 2131100321;
    public static int toolbar_padding = 2131100322;
    public static int toolbar_sub_title_size = 2131100323;
    public static int toolbar_title_size = 2131100324;
    /**
     * top_margin jumps to 2131100333 after toolbar_title_size at 2131100324.
     */
    public static int top_margin = 2131100333;

    private R$dimen() {
    }
}
