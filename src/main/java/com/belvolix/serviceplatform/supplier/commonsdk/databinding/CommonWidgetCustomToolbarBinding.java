/*
 * A binding for the custom toolbar. There is no inflate method here: bind wraps a view that is
 * already inflated and looks up the back icon, divider line and title beneath it.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvolix.serviceplatform.supplier.commonsdk.R;

/** Binding of common_widget_custom_toolbar (a merge layout, so the root is the toolbar itself). */
public final class CommonWidgetCustomToolbarBinding implements ViewBinding {
    private final View rootView;
    public final ImageView toolbarBackIv;
    public final View toolbarDivideLine;
    public final TextView toolbarTitle;

    private CommonWidgetCustomToolbarBinding(View rootView, ImageView toolbarBackIv, View toolbarDivideLine,
            TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarBackIv = toolbarBackIv;
        this.toolbarDivideLine = toolbarDivideLine;
        this.toolbarTitle = toolbarTitle;
    }

    @Override public View getRoot() { return rootView; }

    /**
     * rootView must be the view that holds the merged children. findViewById searches rootView and
     * its descendants, and any id it does not find leaves its field null.
     */
    public static CommonWidgetCustomToolbarBinding bind(View rootView) {
        return new CommonWidgetCustomToolbarBinding(rootView,
                rootView.findViewById(R.id.toolbar_back_iv),
                rootView.findViewById(R.id.toolbar_divide_line),
                rootView.findViewById(R.id.toolbar_title));
    }
}
