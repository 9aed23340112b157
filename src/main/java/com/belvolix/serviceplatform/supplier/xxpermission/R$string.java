package com.belvolix.serviceplatform.supplier.xxpermission;

/**
 * Holds named int constants for the permission dialog's titles, button labels and notices; the
 * private constructor prevents instantiation.
 */
public final class R$string {
  private R$string() {}

  /**
   * The fields are static and not final, so they are not compile-time constants.
   */
  public static int ep_dialog_grant_title = 2131755056;

  public static int ep_dialog_refuse_title = 2131755057;

  public static int ep_dialog_title = 2131755058;

  public static int ep_dialog_title_desc = 2131755059;

  public static int ep_grant = 2131755060;

  public static int ep_grant_cancel = 2131755061;

  public static int ep_grant_confirm = 2131755062;

  public static int ep_permission_notice = 2131755063;

  public static int ep_permission_refuse_notice = 2131755064;

  public static int ep_permission_setting_notice = 2131755065;
}
