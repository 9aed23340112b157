/*
 * Holds eight layout resource ids with consecutive values, 2131427375 to 2131427382, in
 * alphabetical name order, each name beginning with login_.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$layout {
        public static int login_activity_main = 2131427375;
        public static int login_dialog_privacy = 2131427376;
        public static int login_fragment_forget_password = 2131427377;
        public static int login_fragment_password_login = 2131427378;
        public static int login_fragment_register = 2131427379;
        public static int login_fragment_reset_password = 2131427380;
        public static int login_fragment_sms_code_login = 2131427381;
        public static int login_fragment_sms_code_verify = 2131427382;

        /**
         * The private constructor blocks instances; the class only holds static fields.
         */
        private R$layout() {}
    }
