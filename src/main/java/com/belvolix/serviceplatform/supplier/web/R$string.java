/*
 * Holds integer ids for the web module's strings: camera and storage permission reasons and
 * denials, plus the image-choice failure, back-press and loading texts.
 */
package com.belvolix.serviceplatform.supplier.web;

public final class R$string {
  public static int web_camera_permission_reason_denied = 2131755293;

  public static int web_camera_permission_reason_for_media = 2131755294;

  public static int web_camera_storage_permission_reason_denied = 2131755295;

  public static int web_choose_image_fail = 2131755296;

  public static int web_home_back_press = 2131755297;

  public static int web_loading = 2131755298;

  public static int web_storage_permission_reason_for_file = 2131755299;

  public static int web_storage_permission_reason_for_media = 2131755300;

  private R$string() {}
}
