/*
 * Holds the integer id of the web module's WebActivityTheme style.
 */
package com.belvolix.serviceplatform.supplier.web;

public final class R$style {
  public static int WebActivityTheme = 2131821231;

  private R$style() {}
}
