package com.belvolix.serviceplatform.supplier.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar;
import com.belvolix.serviceplatform.supplier.mine.R;

/**
 * View binding for mine_activity_permission_manager. The toolbar is found by R.id.toolbar, the id
 * CustomToolbar gives itself.
 */
public final class MineActivityPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerPermission;

  @NonNull
  public final CustomToolbar toolbar;

  private MineActivityPermissionManagerBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerPermission, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerPermission = recyclerPermission;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.mine_activity_permission_manager, null, false));
  }

  @NonNull
  public static MineActivityPermissionManagerBinding bind(@NonNull View rootView) {
    return new MineActivityPermissionManagerBinding(rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler_permission),
        (CustomToolbar) rootView.findViewById(R.id.toolbar));
  }
}
