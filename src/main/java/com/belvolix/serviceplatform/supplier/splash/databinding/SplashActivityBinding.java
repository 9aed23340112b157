/*
 * Inflates the splash layout and wraps its root view. Children are not resolved here, so callers
 * must look them up themselves.
 */
package com.belvolix.serviceplatform.supplier.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.splash.R;

/**
 * View binding for the splash activity (layout splash_activity); it declares no view fields.
 */
public final class SplashActivityBinding implements ViewBinding {
  private final View rootView;

  /**
   * The constructor is private, so inflate is the only way to get an instance.
   */
  private SplashActivityBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent the root stays unattached, and the XML root's layout params are not
    // applied; the caller must attach the view.
    return new SplashActivityBinding(inflater.inflate(R.layout.splash_activity, null, false));
  }
}
