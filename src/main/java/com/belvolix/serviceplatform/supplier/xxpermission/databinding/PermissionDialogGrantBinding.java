/*
 * Binds the permission_dialog_grant layout. bind finds the recycler view and the cancel and next
 * text views under the given root by their ids, and inflate builds that root from the layout
 * before calling bind. Holders then use the fields instead of looking the views up again.
 */
package com.belvolix.serviceplatform.supplier.xxpermission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.xxpermission.R;

/**
 * View binding for permission_dialog_grant.
 */
public final class PermissionDialogGrantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  private PermissionDialogGrantBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_dialog_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogGrantBinding bind(@NonNull View rootView) {
    // The three casts assume the layout's ids name a RecyclerView and two TextViews; a view of
    // another type under one of those ids makes the cast throw ClassCastException here.
    return new PermissionDialogGrantBinding(rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (TextView) rootView.findViewById(R.id.tv_cancel),
        (TextView) rootView.findViewById(R.id.tv_next));
  }
}
