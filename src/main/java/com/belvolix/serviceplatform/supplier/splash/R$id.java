/*
 * Holds integer view ids for the splash activity and privacy dialog layouts. tv_title has the same
 * value as the mine module's tv_title.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$id {
  public static int iv_splash = 2131230987;

  public static int tv_agree = 2131231285;

  public static int tv_content = 2131231288;

  public static int tv_refuse = 2131231308;

  public static int tv_title = 2131231316;

  public static int view_btn_divider = 2131231331;

  public static int view_divider = 2131231333;

  private R$id() {}
}
