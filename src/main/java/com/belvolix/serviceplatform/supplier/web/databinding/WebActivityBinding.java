package com.belvolix.serviceplatform.supplier.web.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.StatusBarHeightView;

/**
 * Binding for the web activity layout; getRoot returns the LinearLayout, and statusBarView holds
 * the status bar height view.
 */
public final class WebActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final StatusBarHeightView statusBarView;

  public WebActivityBinding(LinearLayout rootView, StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.statusBarView = statusBarHeightView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
