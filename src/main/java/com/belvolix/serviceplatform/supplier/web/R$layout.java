/*
 * Holds integer ids for the web module's activity layouts, including the native variant.
 */
package com.belvolix.serviceplatform.supplier.web;

public final class R$layout {
  public static int web_activity = 2131427484;

  public static int web_activity_native = 2131427485;

  private R$layout() {}
}
