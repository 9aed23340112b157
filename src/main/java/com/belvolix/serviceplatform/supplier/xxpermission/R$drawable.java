/*
 * Holds named int constants for the permission dialog background and one icon per permission kind;
 * the private constructor prevents instantiation.
 */
package com.belvolix.serviceplatform.supplier.xxpermission;

public final class R$drawable {
  private R$drawable() {}

  /**
   * The fields are non-final, so switch statements cannot use them as case labels.
   */
  public static int permission_dialog_bg = 2131165356;

  public static int permission_icon_call_phone = 2131165357;

  public static int permission_icon_camera = 2131165358;

  public static int permission_icon_location = 2131165359;

  public static int permission_icon_read_contacts = 2131165360;

  public static int permission_icon_read_phone_state = 2131165361;

  public static int permission_icon_record_audio = 2131165362;

  public static int permission_icon_sms = 2131165363;

  public static int permission_icon_storage = 2131165364;
}
