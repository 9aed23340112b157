package com.belvolix.serviceplatform.supplier.mine;

public final class R$drawable {
  /**
   * Holds the integer id of the mine module's arrow drawable resource.
   */
  public static int mine_icon_arrow = 2131165332;

  private R$drawable() {}
}
