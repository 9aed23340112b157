/*
 * Holds named int constants for the permission dialog's colours, one field per name, in a class
 * that cannot be instantiated.
 */
package com.belvolix.serviceplatform.supplier.xxpermission;

public final class R$color {
  private R$color() {}

  /**
   * The fields are static but not final, so they are not compile-time constants and cannot serve
   * as switch case labels or annotation values.
   */
  public static int permission_color_theme = 2131034691;

  public static int permission_dialog_agreement_text_color = 2131034692;

  public static int permission_dialog_background = 2131034693;

  public static int permission_dialog_negative_btn_text = 2131034694;

  public static int permission_dialog_text_color = 2131034695;

  public static int permission_dialog_title_text_color = 2131034696;

  public static int permission_divider = 2131034697;

  public static int permission_item_desc_text_color = 2131034698;

  public static int permission_item_name_text_color = 2131034699;
}
