/*
 * Holds the integer id of the splash module's phone-state permission string.
 */
package com.belvolix.serviceplatform.supplier.splash;

public final class R$string {
  public static int splash_grant_read_phone_state = 2131755291;

  private R$string() {}
}
