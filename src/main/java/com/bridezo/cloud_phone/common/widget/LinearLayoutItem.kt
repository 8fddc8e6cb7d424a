/*
 * A horizontal row view that inflates layout_item into itself, holding a left label, a right label
 * and an arrow image. XML attributes are read once during construction and pushed onto those child
 * views. After that, only the right label can be changed, through setRightText.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R

class LinearLayoutItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var leftTextView: TextView
    private var rightTextView: TextView
    private var ivArrow: ImageView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_item, this)
        // The children must be looked up before applyAttributes runs, because it reads their
        // current text sizes as fallback values.
        leftTextView = findViewById(R.id.tvLeft)
        rightTextView = findViewById(R.id.tvRight)
        ivArrow = findViewById(R.id.ivArrow)
        // Without XML attributes nothing is applied, so the children keep whatever text, size and
        // colour layout_item gives them.
        if (null != attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutItem, defStyle, 0)
                .apply {
                    applyAttributes(this)
                    recycle()
                }
        }
    }

    private fun applyAttributes(typedArray: TypedArray) {
        typedArray.run {
            // Unset attributes fall back to empty left and right text, colours #4a4a4a and
            // #333333, a visible arrow and the arrowright drawable.
            val leftText: String = getString(R.styleable.LinearLayoutItem_leftText) ?: ""
            // getDimension returns pixels, hence COMPLEX_UNIT_PX below. An unset size keeps the current size.
            val leftTextSize: Float = getDimension(R.styleable.LinearLayoutItem_leftTextSize, leftTextView.textSize)
            val leftTextColor: Int =
                getColor(R.styleable.LinearLayoutItem_leftTextColor, Color.parseColor("#4a4a4a"))

            val rightText: String = getString(R.styleable.LinearLayoutItem_rightText) ?: ""
            val rightTextSize: Float = getDimension(R.styleable.LinearLayoutItem_rightTextSize, rightTextView.textSize)
            val rightTextColor: Int =
                getColor(R.styleable.LinearLayoutItem_rightTextColor, Color.parseColor("#333333"))
            val arrowVisibility: Boolean = getBoolean(R.styleable.LinearLayoutItem_ivArrowVisibility, true)
            val arrowDrawable: Int = getResourceId(R.styleable.LinearLayoutItem_ivArrow,R.drawable.arrowright)
            leftTextView.text = leftText
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
            leftTextView.setTextColor(leftTextColor)
            rightTextView.text = rightText
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
            rightTextView.setTextColor(rightTextColor)
            ivArrow.setImageResource(arrowDrawable)
            // GONE rather than INVISIBLE, so a hidden arrow gives up its space in the row.
            ivArrow.visibility = if (arrowVisibility) VISIBLE else GONE
        }

    }

    fun setRightText(text: String) {
        rightTextView.text = text
    }

}
