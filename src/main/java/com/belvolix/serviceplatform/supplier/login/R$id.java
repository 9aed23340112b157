/*
 * Holds fifty-three id resource values for the login package as public static int fields. The
 * values ascend in the order the names sort, with uppercase before lowercase. Unlike the drawable
 * and string holders, the run has gaps, so a value cannot be worked out by counting fields from a
 * neighbour.
 */
package com.belvolix.serviceplatform.supplier.login;

/**
 * None of the fields is final, so each use reads the field at run time and is not a compile-time
 * constant; reassigning one changes what every later reader sees.
 */
public final class R$id {
        /**
         * The only name starting with an uppercase letter; it sorts before the lowercase names and
         * so carries the smallest value.
         */
        public static int SmsCodeVerifyFragment = 2131230732;
        public static int btn_get_sms_code = 2131230827;
        public static int btn_login = 2131230829;
        public static int btn_register = 2131230830;
        public static int btn_resend_sms_code = 2131230831;
        public static int btn_reset_pwd = 2131230832;
        public static int cb_policy = 2131230840;
        public static int et_captchaImage = 2131230918;
        public static int et_confirm_pwd = 2131230919;
        public static int et_mobile = 2131230920;
        public static int et_password = 2131230921;
        public static int et_pwd = 2131230922;
        public static int et_sms_code = 2131230923;
        public static int forgetPasswordFragment = 2131230940;
        public static int iv_captchaImage = 2131230979;
        public static int iv_delete_mobile = 2131230980;
        public static int iv_header = 2131230981;
        public static int iv_pwd_eye = 2131230986;
        public static int ll_policy = 2131231003;
        /**
         * Seven names share the login_action_ prefix and take consecutive values, 2131231006
         * through 2131231012.
         */
        public static int login_action_forgetpasswordfragment_to_resetpasswordfragment = 2131231006;
        public static int login_action_passwordloginfragment_to_forgetpasswordfragment = 2131231007;
        public static int login_action_passwordloginfragment_to_registerfragment = 2131231008;
        public static int login_action_smscodeloginfragment_to_passwordloginfragment = 2131231009;
        public static int login_action_smscodeloginfragment_to_passwordloginfragment_single = 2131231010;
        public static int login_action_smscodeloginfragment_to_registerfragment = 2131231011;
        public static int login_action_smscodeloginfragment_to_smscodeverifyfragment = 2131231012;
        /**
         * The value jumps here: the previous entry is 2131231012 and this one is 2131231073, so
         * neighbours are not always one apart.
         */
        public static int nav_graph_xml = 2131231073;
        public static int nav_host = 2131231074;
        public static int passwordLoginFragment = 2131231106;
        public static int registerFragment = 2131231143;
        public static int resetPasswordFragment = 2131231144;
        public static int smsCodeLoginFragment = 2131231193;
        public static int status_bar_height_view = 2131231217;
        public static int toolbar = 2131231265;
        public static int tv_agree = 2131231285;
        public static int tv_content = 2131231288;
        public static int tv_forget_pwd = 2131231299;
        public static int tv_login = 2131231300;
        public static int tv_login_type = 2131231301;
        public static int tv_notice = 2131231305;
        public static int tv_policy = 2131231306;
        public static int tv_refuse = 2131231308;
        public static int tv_register = 2131231309;
        public static int tv_send_desc = 2131231311;
        public static int tv_send_notice = 2131231312;
        public static int tv_sms_code_count_down = 2131231314;
        public static int tv_title = 2131231316;
        /**
         * The six view_ names all end in _underline; view_password_underline and
         * view_pwd_underline are separate ids, one apart.
         */
        public static int view_captchaImage_underline = 2131231332;
        public static int view_mobile_underline = 2131231334;
        public static int view_new_pwd_underline = 2131231335;
        public static int view_password_underline = 2131231337;
        public static int view_pwd_underline = 2131231338;
        public static int view_sms_code_underline = 2131231339;

        private R$id() {}
    }
