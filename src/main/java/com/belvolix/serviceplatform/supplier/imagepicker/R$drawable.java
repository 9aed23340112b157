/*
 * Holds six drawable resource ids whose values rise by one in field order, following the
 * alphabetical order of the names.
 */
package com.belvolix.serviceplatform.supplier.imagepicker;

public final class R$drawable {
        public static int picture_ic_arrow_down = 2131165365;
        public static int picture_ic_arrow_up = 2131165366;
        public static int picture_ic_back_arrow = 2131165367;
        public static int picture_num_oval = 2131165368;
        public static int picture_preview_grey_oval_normal = 2131165369;
        public static int picture_white_preview_selector = 2131165370;

        /**
         * The private constructor keeps the class from being instantiated, so the fields are
         * reached only through the class.
         */
        private R$drawable() {}
    }
