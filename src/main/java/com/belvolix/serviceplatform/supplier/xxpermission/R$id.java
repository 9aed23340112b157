/*
 * Holds named int constants for the views in the permission dialogs and list items; the private
 * constructor prevents instantiation.
 */
package com.belvolix.serviceplatform.supplier.xxpermission;

public final class R$id {
  private R$id() {}

  /**
   * Same name as the id the list item binding looks up through R.id.
   */
  public static int iv_icon = 2131230982;

  public static int ll_container = 2131231001;

  public static int recycler_view = 2131231142;

  public static int tv_cancel = 2131231287;

  public static int tv_name = 2131231303;

  public static int tv_next = 2131231304;

  public static int tv_reason = 2131231307;

  public static int tv_setting_notice = 2131231313;

  public static int tv_title = 2131231316;

  public static int tv_title_desc = 2131231317;

  public static int view_btn_divider = 2131231331;

  public static int view_divider = 2131231333;
}
