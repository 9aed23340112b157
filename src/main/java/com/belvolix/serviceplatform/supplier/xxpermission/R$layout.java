/*
 * Holds named int constants for the three permission layouts in a class that is never
 * instantiated.
 */
package com.belvolix.serviceplatform.supplier.xxpermission;

public final class R$layout {
  private R$layout() {}

  public static int permission_dialog_denied = 2131427438;

  public static int permission_dialog_grant = 2131427439;

  /**
   * Same name as the layout the list item binding inflates.
   */
  public static int permission_recycler_item_permission = 2131427440;
}
