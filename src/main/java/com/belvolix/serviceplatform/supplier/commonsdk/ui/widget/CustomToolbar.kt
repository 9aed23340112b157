/*
 * A ConstraintLayout toolbar that inflates its own layout and then reads XML attributes to set up
 * the back arrow, title and bottom divider. init must run initView before parseAttrs, because
 * parseAttrs writes through binding, which initView creates. The back arrow calls whatever
 * backClickListener holds at click time, so the listener can be set after construction.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolix.serviceplatform.supplier.commonsdk.R
import com.belvolix.serviceplatform.supplier.commonsdk.databinding.CommonWidgetCustomToolbarBinding

@Keep
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: CommonWidgetCustomToolbarBinding? = null
    /**
     * Throws if read before initView has bound the layout.
     */
    private val binding get() = _binding!!
    var titleText: String? = null
        set(value) {
            field = value
            binding.toolbarTitle.text = value
        }
    var backClickListener: (() -> Unit)? = null
        /**
         * The JVM name avoids a signature clash with the setBackClickListener function below,
         * which takes the same function type.
         */
        @JvmName("assignBackClickListener") set

    fun setBackClickListener(listener: () -> Unit) {
        backClickListener = listener
    }

    init {
        initView()
        parseAttrs(context, attrs)
    }

    private fun initView() {
        // Every instance gets R.id.toolbar as its id.
        id = R.id.toolbar
        val view =
            LayoutInflater.from(context).inflate(R.layout.common_widget_custom_toolbar, this, true)

        _binding = CommonWidgetCustomToolbarBinding.bind(view)
        // Applies fake bold through the paint instead of through a typeface.
        binding.toolbarTitle.paint.isFakeBoldText = true
    }

    private fun parseAttrs(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar)
        // show_back and show_bottom_line default to true, so both appear unless XML turns them
        // off. A missing title gives null.
        if (ta.getBoolean(R.styleable.CustomToolbar_show_back, true)) {
            binding.toolbarBackIv.visibility = View.VISIBLE
            binding.toolbarBackIv.setOnClickListener {
                backClickListener?.invoke()
            }
        } else {
            binding.toolbarBackIv.visibility = View.GONE
        }

        titleText = ta.getString(R.styleable.CustomToolbar_title)

        if (ta.getBoolean(R.styleable.CustomToolbar_show_bottom_line, true)) {
            binding.toolbarDivideLine.visibility = View.VISIBLE
        } else {
            binding.toolbarDivideLine.visibility = View.GONE
        }
        // Frees the TypedArray, so it must come after the last read.
        ta.recycle()
    }

}
