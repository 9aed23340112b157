/*
 * Holds the integer id of the splash privacy dialog's corner dimension.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$dimen {
  public static int splash_policy_dialog_corner = 2131100287;

  private R$dimen() {}
}
