/*
 * Shows a four-digit numeric code entry as a row of underlined slots. The init block sets up two
 * paints and limits input to codeLength digits. onDraw never calls super, so the standard EditText
 * drawing is skipped. Instead it splits the width into codeLength equal underlines separated by
 * spacing and draws each typed character centered above its slot. Text still arrives through the
 * normal EditText input path.
 */
package com.belvolix.serviceplatform.supplier.login.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.belvolix.serviceplatform.supplier.commonsdk.R

@Keep
class SmsCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val codeLength = 4
    private val spacing = 40f.dpToPx()
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val codePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)


    init {
        underlinePaint.apply {
            color = ContextCompat.getColor(context, R.color.edit_text_border)
            strokeWidth = 2f.dpToPx()
            style = Paint.Style.STROKE
        }

        codePaint.apply {
            color = ContextCompat.getColor(context, R.color.main_text_color)
            textSize = 20f.spToPx()
            textAlign = Paint.Align.CENTER
        }

        // The transparent background and the hidden cursor leave the underlines and digits as the
        // only visible content.
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        isFocusable = true
        isFocusableInTouchMode = true
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
    }

    private fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        )
    }

    private fun Float.spToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            context.resources.displayMetrics
        )
    }

    override fun onDraw(canvas: Canvas) {
        val textWidth = width.toFloat()
        // Width left after the codeLength − 1 gaps is shared equally: a 400 px view with 80 px
        // spacing gives (400 − 3·80) / 4 = 40 px per slot.
        val borderWidth = (textWidth - (codeLength - 1) * spacing) / codeLength
        // Puts the middle of the glyph box, from ascent to descent, on the vertical middle of the
        // view.
        val textBaseLineY = height / 2 + (codePaint.descent() - codePaint.ascent()) / 2 - codePaint.descent()

        for (index in 0 until codeLength) {
            val borderStartX = index * (borderWidth + spacing)
            val borderEndX = borderStartX + borderWidth
            // Raised by the stroke width so the stroke, which is centered on this line, stays
            // inside the bottom edge.
            val borderY = height - underlinePaint.strokeWidth / 1.0f
            canvas.drawLine(borderStartX, borderY, borderEndX, borderY, underlinePaint)

            val text = text!!
            val textX = borderStartX + borderWidth / 2
            // Slots past the typed length show only their underline.
            if (text.length > index) {
                canvas.drawText(text[index].toString(), textX, textBaseLineY, codePaint)
            }
        }
    }
}
