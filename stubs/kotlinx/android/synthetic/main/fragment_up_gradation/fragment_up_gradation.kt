/*
 * Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin (gone from Kotlin 1.8)
 * generated for layout fragment_up_gradation.xml: each view of the layout that the app's code reads by its
 * id, as a property of the fragment that shows the layout, found in the fragment's view by that id.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_up_gradation

import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

val Fragment.btnPay: QMUIRoundButton
    get() = requireView().findViewById(R.id.btnPay)

val Fragment.llBottom: LinearLayout
    get() = requireView().findViewById(R.id.llBottom)

val Fragment.qtv_touch_user_tip: QMUISpanTouchFixTextView
    get() = requireView().findViewById(R.id.qtv_touch_user_tip)

val Fragment.rgPayWay: RadioGroup
    get() = requireView().findViewById(R.id.rgPayWay)

val Fragment.rvPackage: RecyclerView
    get() = requireView().findViewById(R.id.rvPackage)

val Fragment.tvCurrentPackage: TextView
    get() = requireView().findViewById(R.id.tvCurrentPackage)

val Fragment.tvDetail: TextView
    get() = requireView().findViewById(R.id.tvDetail)
