/*
 * Holds fourteen drawable resource ids whose values run consecutively from 2131165300 to
 * 2131165313, ascending in the alphabetical order of the names.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$drawable {
        public static int login_button_bg = 2131165300;
        public static int login_button_bg_radius_2 = 2131165301;
        public static int login_button_plain_bg = 2131165302;
        public static int login_checkbox_checked = 2131165303;
        public static int login_checkbox_unchecked = 2131165304;
        public static int login_dialog_privacy_agree_btn = 2131165305;
        public static int login_dialog_privacy_bg = 2131165306;
        public static int login_edittext_underline_bg = 2131165307;
        public static int login_icon_delete = 2131165308;
        public static int login_icon_eye_closed = 2131165309;
        public static int login_icon_eye_opened = 2131165310;
        public static int login_img_header = 2131165311;
        public static int login_selector_checkbox_policy = 2131165312;
        public static int login_selector_watch_eye = 2131165313;

        /**
         * Only the private constructor exists, so no instance can be made and every field is
         * static state shared by all readers.
         */
        private R$drawable() {}
    }
