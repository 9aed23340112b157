package com.belvolix.serviceplatform.supplier.splash.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the splash activity; it declares no view fields.
 */
public final class SplashActivityBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
