/*
 * Holds integer ids for the splash module's drawables: logos, slogans, the privacy dialog and the
 * update dialog.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$drawable {
  public static int spalsh_shape_app_update_bg = 2131165433;

  /**
   * The logo and the slogan each come in a normal and a large variant, and each variant has its
   * own id.
   */
  public static int splash_company_logo = 2131165434;

  public static int splash_company_logo_large = 2131165435;

  public static int splash_company_slogan = 2131165436;

  public static int splash_company_slogan_large = 2131165437;

  public static int splash_dialog_app_update_progress = 2131165438;

  public static int splash_dialog_privacy_agree_btn = 2131165439;

  public static int splash_dialog_privacy_bg = 2131165440;

  public static int splash_layer_list = 2131165441;

  private R$drawable() {}
}
