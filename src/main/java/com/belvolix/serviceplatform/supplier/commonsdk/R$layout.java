/*
 * Holds three layout resource IDs, consecutive from 2131427356 to 2131427358 in the order listed.
 */
package com.belvolix.serviceplatform.supplier.commonsdk;

public final class R$layout {
    public static int common_dialog_app_update = 2131427356;
    public static int common_dialog_loading = 2131427357;
    public static int common_widget_custom_toolbar = 2131427358;

    private R$layout() {
    }
}
