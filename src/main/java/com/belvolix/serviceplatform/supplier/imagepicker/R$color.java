/*
 * Holds two color resource ids in mutable public static int fields.
 */
package com.belvolix.serviceplatform.supplier.imagepicker;

public final class R$color {
        public static int picture_color_white = 2131034700;
        public static int picture_theme_color = 2131034701;

        private R$color() {}
    }
