/*
 * Holds integer ids for the mine module's color resources, read through these static fields.
 */
package com.belvolix.serviceplatform.supplier.mine;

public final class R$color {
  public static int mine_color_727D8B = 2131034635;

  public static int mine_permission_status_color = 2131034636;

  private R$color() {}
}
