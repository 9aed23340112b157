/*
 * Holds integer ids for the mine module's permission screen layouts, read through these static
 * fields.
 */
package com.belvolix.serviceplatform.supplier.mine;

public final class R$layout {
  public static int mine_activity_permission_manager = 2131427400;

  public static int mine_recycler_header_permission = 2131427401;

  public static int mine_recycler_item_permission = 2131427402;

  private R$layout() {}
}
