package com.belvolix.serviceplatform.supplier.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.mine.R;

/**
 * View binding for mine_recycler_item_permission.
 */
public final class MineRecyclerItemPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private MineRecyclerItemPermissionBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineRecyclerItemPermissionBinding bind(@NonNull View rootView) {
    return new MineRecyclerItemPermissionBinding(rootView,
        (ImageView) rootView.findViewById(R.id.iv_arrow),
        (TextView) rootView.findViewById(R.id.tv_desc),
        (TextView) rootView.findViewById(R.id.tv_name),
        (TextView) rootView.findViewById(R.id.tv_status));
  }
}
