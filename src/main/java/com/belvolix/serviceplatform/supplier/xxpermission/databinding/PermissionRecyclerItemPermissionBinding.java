/*
 * Holds typed references to the icon and the two text views of one permission list item. inflate
 * builds the view tree and can attach it to a parent, then hands the root to bind. bind finds each
 * child by id and packages the children with the root.
 */
package com.belvolix.serviceplatform.supplier.xxpermission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.xxpermission.R;

/**
 * Immutable once built: the fields are final and are set only by the private constructor, which is
 * reached through bind.
 */
public final class PermissionRecyclerItemPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  private PermissionRecyclerItemPermissionBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRecyclerItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so a true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.permission_recycler_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRecyclerItemPermissionBinding bind(@NonNull View rootView) {
    // Children are looked up without checks; a view with a matching id but another type fails the
    // cast with ClassCastException.
    return new PermissionRecyclerItemPermissionBinding(rootView,
        (ImageView) rootView.findViewById(R.id.iv_icon),
        (TextView) rootView.findViewById(R.id.tv_name),
        (TextView) rootView.findViewById(R.id.tv_reason));
  }
}
