package com.belvolix.serviceplatform.supplier.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the permission list header; getRoot returns the TextView passed as rootView.
 */
public final class MineRecyclerHeaderPermissionBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView titleView;

  public MineRecyclerHeaderPermissionBinding(TextView rootView,
      TextView descView) {
    this.rootView = rootView;
    this.titleView = descView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
