/*
 * Holds string resource IDs, consecutive from 2131755045 to 2131755055. They sit in the same
 * numeric range as the app's app_name at 2131755036. common_app_update_btn and
 * common_app_update_cancel_btn also name drawable IDs in R$drawable with different values, so the
 * same name leads to a different resource depending on the class.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$string {
    public static int common_app_update_btn = 2131755045;
    public static int common_app_update_cancel_btn = 2131755046;
    public static int common_app_update_download_install = 2131755047;
    public static int common_app_update_download_notice = 2131755048;
    public static int common_app_update_download_pending = 2131755049;
    public static int common_app_update_download_progress = 2131755050;
    public static int common_app_update_download_title = 2131755051;
    public static int common_app_update_download_version = 2131755052;
    public static int common_app_update_version = 2131755053;
    public static int common_download_completed = 2131755054;
    public static int common_download_notice = 2131755055;

    private R$string() {
    }
}
