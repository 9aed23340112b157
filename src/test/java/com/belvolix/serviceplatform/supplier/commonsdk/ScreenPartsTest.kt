/*
 * Builds the shared widgets and the loading dialog directly, feeding custom attributes through
 * Robolectric.buildAttributeSet, and checks what each one shows or does. The toolbar tests look up
 * its children by id right after construction, so the attributes must be applied in the
 * constructor. The status bar view is checked in both of its modes against the platform's
 * status_bar_height dimension.
 */
package com.belvolix.serviceplatform.supplier.commonsdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.StatusBarHeightView
import com.belvolix.serviceplatform.supplier.login.ui.widget.SmsCodeEditText
import dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J21: the shared screen parts as the screens' layouts and code use them. */
@RunWith(RobolectricTestRunner::class)
class ScreenPartsTest {
    /**
     * A getter, so each use reads the application that Robolectric set up for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun toolbarReadsItsAttrsAndCallsTheBackListener() {
        // The attributes are given as strings and parsed by the view's own attribute reading, as
        // they would be from XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "设置")
            .addAttribute(R.attr.show_bottom_line, "false")
            .build()
        val toolbar = CustomToolbar(context, attrs)
        assertEquals(R.id.toolbar, toolbar.id)
        assertEquals("设置", toolbar.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // show_bottom_line set to false hides the divider entirely: GONE, not INVISIBLE.
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.toolbar_divide_line).visibility)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_iv)
        assertEquals(View.VISIBLE, back.visibility)

        // The listener bumps this counter, so one click must reach it exactly once.
        var backs = 0
        toolbar.setBackClickListener { backs++ }
        back.performClick()
        assertEquals(1, backs)
    }

    @Test
    fun toolbarHidesBackWhenShowBackIsFalse() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.show_back, "false").build()
        val toolbar = CustomToolbar(context, attrs)
        // With no show_bottom_line attribute the divider stays visible, so the divider is shown by
        // default.
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.toolbar_back_iv).visibility)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(R.id.toolbar_divide_line).visibility)
    }

    @Test
    fun statusBarViewPadsOrTakesTheStatusBarHeight() {
        val res = context.resources
        // The expected height is read the same way the view can read it, from the framework's
        // status_bar_height dimension, so no device-specific number is hard-coded.
        val height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        val occupy = StatusBarHeightView(
            context, Robolectric.buildAttributeSet().addAttribute(R.attr.use_type, "use_padding_top").build()
        )
        // With use_type set to use_padding_top, the height goes into the top padding during
        // construction, without any measure pass.
        assertEquals(height, occupy.paddingTop)

        val placeHold = StatusBarHeightView(context)
        // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the measured height can
        // only come from the view's own rule, which is the status bar height.
        placeHold.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0)
        assertEquals(0, placeHold.paddingTop)
        assertEquals(height, placeHold.measuredHeight)
    }

    @Test
    fun smsCodeEditTextKeepsFourDigits() {
        val edit = SmsCodeEditText(context)
        edit.setText("123456")
        // Six digits go in and only the first four stay, so longer input is cut rather than
        // refused.
        assertEquals("1234", edit.text.toString())
    }

    @Test
    fun loadingDialogShowsAndDismisses() {
        // A plain AppCompatActivity is enough to host the dialog's window.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val dialog = LoadingDialog(activity)
        dialog.show()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }
}
