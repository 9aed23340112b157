package com.belvolix.serviceplatform.supplier.xxpermission.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the permission list row layout.
 */
public final class PermissionRecyclerItemPermissionBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
