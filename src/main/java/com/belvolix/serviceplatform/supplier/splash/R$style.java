/*
 * Holds the integer id of the splash module's SplashTheme style.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$style {
  public static int SplashTheme = 2131820917;

  private R$style() {}
}
