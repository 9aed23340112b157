/*
 * Holds forty-six string resource ids for the login package, consecutive from 2131755076 through
 * 2131755121 in alphabetical name order. As in the other holders, the fields are public, static
 * and not final, so they are not compile-time constants, and code that uses them reads the current
 * value from this class.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$string {
        public static int login_agree_privacy_policy = 2131755076;
        public static int login_btn_get_sms_code = 2131755077;
        public static int login_button = 2131755078;
        public static int login_et_account_hint = 2131755079;
        public static int login_et_captchImage_hint = 2131755080;
        public static int login_et_mobile_error = 2131755081;
        public static int login_et_mobile_hint = 2131755082;
        public static int login_et_password_hint = 2131755083;
        public static int login_et_sms_code_hint = 2131755084;
        /**
         * login_forget_password is also a field in this package's R$color, with a different value,
         * so the holder class decides which resource is meant.
         */
        public static int login_forget_password = 2131755085;
        public static int login_forget_password_get_sms_code = 2131755086;
        public static int login_forget_password_notice = 2131755087;
        public static int login_forget_password_reset = 2131755088;
        public static int login_forget_password_title = 2131755089;
        public static int login_nav_label_forget_password = 2131755090;
        public static int login_nav_label_password = 2131755091;
        public static int login_nav_label_register = 2131755092;
        public static int login_nav_label_reset_password = 2131755093;
        public static int login_nav_label_sms_code = 2131755094;
        public static int login_nav_label_sms_code_login = 2131755095;
        /**
         * Both login_reset_password_ and login_rest_password_ prefixes appear below as separate
         * fields with distinct values, so a lookup must use the exact spelling.
         */
        public static int login_password_confirm_empty = 2131755096;
        public static int login_password_login = 2131755097;
        public static int login_password_not_equal = 2131755098;
        public static int login_privacy_dialog_title = 2131755099;
        public static int login_privacy_prefix = 2131755100;
        public static int login_privacy_read_agree = 2131755101;
        public static int login_ps_error = 2131755102;
        public static int login_refuse_privacy_policy = 2131755103;
        public static int login_register = 2131755104;
        public static int login_register_has_account = 2131755105;
        public static int login_register_password_confirm_hint = 2131755106;
        public static int login_register_password_empty = 2131755107;
        public static int login_register_password_format_error = 2131755108;
        public static int login_register_password_hint = 2131755109;
        public static int login_register_success = 2131755110;
        public static int login_resend_sms_code = 2131755111;
        public static int login_reset_password_empty = 2131755112;
        public static int login_reset_password_format_error = 2131755113;
        public static int login_reset_password_success = 2131755114;
        public static int login_rest_password_confirm_hint = 2131755115;
        public static int login_rest_password_hint = 2131755116;
        public static int login_rest_password_not_same = 2131755117;
        /**
         * login_smd_code_send_notice and login_sms_code_send are separate fields with their own
         * values; each name must be used exactly as spelled.
         */
        public static int login_smd_code_send_notice = 2131755118;
        public static int login_sms_code_count_down = 2131755119;
        public static int login_sms_code_login = 2131755120;
        public static int login_sms_code_send = 2131755121;

        private R$string() {}
    }
