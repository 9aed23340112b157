/*
 * Inflates the web activity layout and resolves its two required children by id. If either child
 * is missing, it throws at once with that view's resource name. Both inflate overloads end in
 * bind, and bind is also usable alone on a root view that was already inflated.
 */
package com.belvolix.serviceplatform.supplier.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.StatusBarHeightView;
import com.belvolix.serviceplatform.supplier.web.R;

/**
 * Binding for the web activity layout; getRoot returns the LinearLayout, statusBarHeightView holds
 * the status bar height view and fragmentContainer the web fragment's container.
 */
public final class WebActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final StatusBarHeightView statusBarHeightView;

  public final FrameLayout fragmentContainer;

  public WebActivityBinding(LinearLayout rootView, StatusBarHeightView statusBarHeightView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.statusBarHeightView = statusBarHeightView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WebActivityBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static WebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false even when attaching. The parent still supplies layout
    // params, addView below does the attaching, and bind receives the inflated root rather than
    // the parent that inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebActivityBinding bind(View rootView) {
    // id is reassigned before each lookup so that on failure it names the view that was not found.
    // For example, a missing fragment_container reports that id, not status_bar_height_view.
    int id = R.id.status_bar_height_view;
    StatusBarHeightView statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
    if (statusBarHeightView != null) {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer != null) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new WebActivityBinding((LinearLayout) rootView, statusBarHeightView,
            fragmentContainer);
      }
    }
    // getResourceName gives the id in package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
