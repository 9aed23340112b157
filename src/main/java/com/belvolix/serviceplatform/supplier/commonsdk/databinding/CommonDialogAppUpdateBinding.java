/*
 * A view binding for the app-update dialog. inflate builds the common_dialog_app_update layout,
 * optionally adds it to a parent, and passes the root, cast to FrameLayout, to the constructor,
 * which looks up each child view by id. AppUpdateDownloader drives these views: it switches
 * clDownloadInfo and clUpdateInfo between visible and gone, enables btnInstall, and writes status
 * text to tvDownloadProgress.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.R;

/**
 * View binding for the app-update dialog (layout common_dialog_app_update).
 */
public final class CommonDialogAppUpdateBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView btnCancelUpdate;
  public final TextView btnInstall;
  public final TextView btnUpdate;
  public final ConstraintLayout clDownloadInfo;
  public final ConstraintLayout clUpdateInfo;
  public final ProgressBar progressBarDownload;
  public final TextView tvDownloadProgress;
  public final TextView tvDownloadVersion;
  public final TextView tvUpdateInfo;
  public final TextView tvUpdateTitle;

  /**
   * findViewById gives null for an id the layout lacks, so the field it fills would then be null.
   */
  private CommonDialogAppUpdateBinding(FrameLayout rootView) {
    this.rootView = rootView;
    btnCancelUpdate = rootView.findViewById(R.id.btn_cancel_update);
    btnInstall = rootView.findViewById(R.id.btn_install);
    btnUpdate = rootView.findViewById(R.id.btn_update);
    clDownloadInfo = rootView.findViewById(R.id.cl_download_info);
    clUpdateInfo = rootView.findViewById(R.id.cl_update_info);
    progressBarDownload = rootView.findViewById(R.id.progress_bar_download);
    tvDownloadProgress = rootView.findViewById(R.id.tv_download_progress);
    tvDownloadVersion = rootView.findViewById(R.id.tv_download_version);
    tvUpdateInfo = rootView.findViewById(R.id.tv_update_info);
    tvUpdateTitle = rootView.findViewById(R.id.tv_update_title);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CommonDialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned view, while
    // passing parent still gives it matching LayoutParams.
    View root = inflater.inflate(R.layout.common_dialog_app_update, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // This throws ClassCastException if the layout's root is not a FrameLayout.
    return new CommonDialogAppUpdateBinding((FrameLayout) root);
  }
}
