package com.belvolix.serviceplatform.supplier.splash;

/**
 * Holds integer ids for the splash module's color resources, read through these static fields.
 */
public final class R$color {
  public static int black_overlay = 2131034146;

  public static int light_blue_600 = 2131034213;

  public static int light_blue_900 = 2131034214;

  public static int light_blue_A200 = 2131034215;

  public static int light_blue_A400 = 2131034216;

  private R$color() {}
}
