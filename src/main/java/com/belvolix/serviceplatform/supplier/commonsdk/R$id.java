/*
 * Holds view ID constants that code uses to find views by field name. The values rise with the
 * name order but leave gaps, for example from btn_cancel_update at 2131230825 to btn_install at
 * 2131230828. toolbar_divide_line here is 2131231267, while the field of the same name in R$dimen
 * is 2131100320. Code must therefore qualify the field with the right class to reach the intended
 * resource.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$id {
    public static int btn_cancel_update = 2131230825;
    public static int btn_install = 2131230828;
    public static int btn_update = 2131230833;
    public static int cl_download_info = 2131230856;
    public static int cl_update_info = 2131230857;
    public static int iv_update_header = 2131230988;
    public static int progress_bar_download = 2131231118;
    public static int toolbar = 2131231265;
    public static int toolbar_back_iv = 2131231266;
    public static int toolbar_divide_line = 2131231267;
    public static int toolbar_title = 2131231268;
    public static int tv_download_notice = 2131231293;
    public static int tv_download_progress = 2131231294;
    public static int tv_download_title = 2131231295;
    public static int tv_download_version = 2131231296;
    public static int tv_update_info = 2131231319;
    public static int tv_update_title = 2131231320;
    public static int use_height = 2131231326;
    public static int use_padding_top = 2131231327;

    private R$id() {
    }
}
