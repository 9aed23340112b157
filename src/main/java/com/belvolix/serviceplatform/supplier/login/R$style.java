/*
 * Four style resource ids with consecutive values from 2131820824, ordered by name like the other
 * holders.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$style {
        public static int LoginActivityTheme = 2131820824;
        public static int LoginButton = 2131820825;
        public static int LoginButtonPlain = 2131820826;
        public static int LoginEditText = 2131820827;

        private R$style() {}
    }
