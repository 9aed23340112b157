/*
 * Two color resource ids for the login package, stored as non-final ints.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$color {
        public static int login_edittext_underline_color = 2131034217;
        public static int login_forget_password = 2131034218;

        private R$color() {}
    }
