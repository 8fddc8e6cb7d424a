/*
 * Builds a compound view that pairs a text label, an optional help icon and a SwitchButton, all
 * inflated into this FrameLayout in init. When the view comes from XML, the label and help
 * visibility come from the SwitchButtonLayout styleable. Callers read or set the switch state and
 * attach help-tap and check-change listeners through the public methods.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ClickUtils
import com.suke.widget.SwitchButton

/**
 * 自定义开关
 */
class SwitchButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val switchText: TextView
    private val help: ImageView
    private val switchButton: SwitchButton

    init {
        inflate(context, R.layout.layout_switch_button, this)
        switchText = findViewById(R.id.switch_text)
        help = findViewById(R.id.help)
        switchButton = findViewById(R.id.switch_button)
        //获取属性集
        attrs?.let {
            // The TypedArray is recycled after reading. Without attrs, as when built in code, the
            // inflated layout's own defaults stay.
            val array = context.obtainStyledAttributes(it, R.styleable.SwitchButtonLayout, defStyleAttr, 0)
            applyAttributes(array)
            array.recycle()
        }
    }

    /**
     * 获取自定义属性定义的值
     */
    private fun applyAttributes(array: TypedArray) {
        array.apply {
            //获取文本
            switchText.text = getString(1) ?: ""
            //是否显示帮助
            val needHelp = getBoolean(0, false)
            help.visibility = if (needHelp) VISIBLE else GONE
        }
    }

    fun isChecked() = switchButton.isChecked

    /**
     * 帮助Help点击事件
     */
    fun setHelpClickListener(listener: () -> Unit) {
        ClickUtils.applyGlobalDebouncing(help) {
            listener.invoke()
        }
    }

    /**
     * 设置开关状态
     */
    fun setSwitchButtonChecked(checked: Boolean) {
        switchButton.isChecked = checked
    }

    /**
     * 设置开关点击事件
     */
    fun setSwitchButtonCheckedListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier listener and forwards only the new checked state.
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            listener.invoke(isChecked)
        }
    }
}
