/*
 * One navigation resource id, login_nav_graph, in a mutable static field.
 */
package com.belvolix.serviceplatform.supplier.login;

public final class R$navigation {
        public static int login_nav_graph = 2131558400;

        private R$navigation() {}
    }
