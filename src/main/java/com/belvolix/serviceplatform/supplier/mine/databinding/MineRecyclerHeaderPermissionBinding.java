/*
 * Binds the permission list header layout, whose root view is itself the only bound TextView. bind
 * casts that root once and stores the same object as both rootView and descView.
 */
package com.belvolix.serviceplatform.supplier.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MineRecyclerHeaderPermissionBinding implements ViewBinding {
  public final TextView rootView;

  /**
   * When built by bind, this is the same object as rootView.
   */
  public final TextView descView;

  public MineRecyclerHeaderPermissionBinding(TextView rootView,
      TextView descView) {
    this.rootView = rootView;
    this.descView = descView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is the tv_title TextView itself.
   */
  @NonNull
  public static MineRecyclerHeaderPermissionBinding bind(@NonNull View rootView) {
    // No id lookup is done here. The cast throws ClassCastException if the view passed in is not a
    // TextView.
    TextView textView = (TextView) rootView;
    return new MineRecyclerHeaderPermissionBinding(textView, textView);
  }
}
