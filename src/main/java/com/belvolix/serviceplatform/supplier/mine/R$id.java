/*
 * Holds integer view ids for the mine module's layouts. tv_title has the same value as the splash
 * module's tv_title, and toolbar the same as the web module's toolbar.
 */
package com.belvolix.serviceplatform.supplier.mine;

public final class R$id {
  public static int iv_arrow = 2131230978;

  public static int recycler_permission = 2131231141;

  public static int toolbar = 2131231265;

  public static int tv_desc = 2131231292;

  public static int tv_name = 2131231303;

  public static int tv_status = 2131231315;

  public static int tv_title = 2131231316;

  private R$id() {}
}
