/*
 * Three dimension resource ids; as non-final fields they are read at run time, not inlined.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$dimen {
        public static int login_et_horizontal_margin = 2131099879;
        public static int login_horizontal_margin = 2131099880;
        public static int login_privacy_dialog_corner = 2131099881;

        private R$dimen() {}
    }
