/*
 * Holds integer ids for the splash activity layout and the privacy dialog layout.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$layout {
  public static int splash_activity = 2131427466;

  public static int splash_dialog_privacy = 2131427467;

  private R$layout() {}
}
