/*
 * Holds a single string resource id in a mutable static field.
 */
package com.belvolix.serviceplatform.supplier.imagepicker;

public final class R$string {
        public static int picture_completed_text = 2131755213;

        private R$string() {}
    }
