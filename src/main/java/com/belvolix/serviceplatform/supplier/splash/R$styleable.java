/*
 * Describes the FullscreenAttrs attribute set. The array holds attribute ids, and each index field
 * points into that array.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$styleable {
  public static int[] FullscreenAttrs = new int[] {
    2130903509, 2130903510
  };

  /**
   * Index 0 selects 2130903509, the same value as R$attr.fullscreenBackgroundColor; index 1
   * selects fullscreenTextColor's value.
   */
  public static int FullscreenAttrs_fullscreenBackgroundColor = 0;

  public static int FullscreenAttrs_fullscreenTextColor = 1;

  private R$styleable() {}
}
