/*
 * A LinearLayout that either takes exactly the status bar's height or pads its top by that height,
 * depending on the use_type attribute. The height is looked up once in init from the system dimen
 * resource, with a fallback of 24dp. init applies the top padding in occupy mode, and onMeasure
 * forces the height in place-hold mode.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.belvolix.serviceplatform.supplier.commonsdk.R

class StatusBarHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var useType = UseType.TYPE_PLACE_HOLD
    /**
     * Fixed at construction and never refreshed afterwards.
     */
    private val statusBarHeight: Int

    init {
        // Uses the application's resources, not the view's context. getIdentifier returns 0 when
        // the name is unknown, which is why the check is > 0.
        val resourceId = AppContextHolder.application.resources
            .getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        val height = if (resourceId > 0) {
            AppContextHolder.application.resources.getDimensionPixelSize(resourceId)
        } else {
            // The fallback is 24dp. At a density of 3.0 that gives 72px, and toInt truncates any
            // fraction.
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        statusBarHeight = height

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView)
            // With no attrs or no use_type set, the mode stays TYPE_PLACE_HOLD.
            useType = ta.getInt(R.styleable.StatusBarHeightView_use_type, UseType.TYPE_PLACE_HOLD)
            ta.recycle()
        }

        if (useType == UseType.TYPE_OCCUPY) {
            // Replaces only the top padding and keeps the other three sides.
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (useType == UseType.TYPE_PLACE_HOLD) {
            // The width follows the spec, while the height ignores heightMeasureSpec entirely.
            // Children are not measured in this branch.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                statusBarHeight
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // Values of the use_type attribute: 0 measures the view as a status bar sized block,
    // 1 keeps normal measuring and pads the top by the status bar height.
    internal object UseType {
        const val TYPE_PLACE_HOLD = 0
        const val TYPE_OCCUPY = 1
    }
}
