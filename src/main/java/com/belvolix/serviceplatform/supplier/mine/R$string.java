/*
 * Holds integer ids for the mine module's permission-related string resources, read through these
 * static fields.
 */
package com.belvolix.serviceplatform.supplier.mine;

public final class R$string {
  public static int mine_permission_manager_title = 2131755167;

  public static int mine_permission_notice = 2131755168;

  public static int mine_permission_title = 2131755169;

  private R$string() {}
}
