/*
 * Holds integer view ids for the web module's layouts. toolbar has the same value as the mine
 * module's toolbar.
 */
package com.belvolix.serviceplatform.supplier.web;

public final class R$id {
  public static int fl_web_view_container = 2131230935;

  public static int fragment_container = 2131230941;

  public static int status_bar_height_view = 2131231217;

  public static int toolbar = 2131231265;

  private R$id() {}
}
