/*
 * Holds integer ids for the splash module's fullscreen theme attributes.
 * R$styleable.FullscreenAttrs lists the same two values.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$attr {
  public static int fullscreenBackgroundColor = 2130903509;

  public static int fullscreenTextColor = 2130903510;

  private R$attr() {}
}
