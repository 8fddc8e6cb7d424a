/*
 * A FrameLayout subclass that adds no behaviour, only passing the three standard view constructors
 * through to its parent.
 */
package com.example.leftslideview

class LeftSlideContentFragment : android.widget.FrameLayout {
    constructor(context: android.content.Context) : super(context) {}
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(context, attrs) {}
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
