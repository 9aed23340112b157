/*
 * Holds named int constants for permission dialog sizes, margins and text sizes. Its only
 * constructor is private, so the class serves as a static holder and is never instantiated.
 */
package com.belvolix.serviceplatform.supplier.xxpermission;

public final class R$dimen {
  private R$dimen() {}

  /**
   * Like every field here, this one is static and non-final, so it can be reassigned at run time
   * and cannot be used where Java requires a constant expression.
   */
  public static int ep_dialog_btn_height = 2131099851;

  public static int ep_dialog_btn_text_size = 2131099852;

  public static int ep_dialog_content_text_size = 2131099853;

  public static int ep_dialog_margin = 2131099854;

  public static int ep_dialog_text_size = 2131099855;

  public static int ep_dialog_title_padding = 2131099856;

  public static int ep_dialog_title_text_size = 2131099857;

  public static int ep_divide_line = 2131099858;

  public static int ep_item_desc_margin_end = 2131099859;

  public static int ep_item_icon_margin_start = 2131099860;

  public static int ep_item_name_margin_horizontal = 2131099861;

  public static int ep_item_name_margin_top = 2131099862;

  public static int ep_item_text_size = 2131099863;
}
