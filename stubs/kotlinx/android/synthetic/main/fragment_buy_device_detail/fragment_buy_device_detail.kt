/*
 * Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin (gone from Kotlin 1.8)
 * generated for layout fragment_buy_device_detail.xml: each view of the layout that the app's code reads by its
 * id, as a property of the fragment that shows the layout, found in the fragment's view by that id.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_buy_device_detail

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * Each property here looks its view up again on every read, where the plugin kept found views in a
 * cache; and requireView() throws IllegalStateException while the fragment has no view, where the
 * plugin's lookup gave null.
 */
val Fragment.btnPay: QMUIRoundButton
    get() = requireView().findViewById(R.id.btnPay)

val Fragment.clBottom: ConstraintLayout
    get() = requireView().findViewById(R.id.clBottom)

val Fragment.etCount: EditText
    get() = requireView().findViewById(R.id.etCount)

val Fragment.flLoading: FrameLayout
    get() = requireView().findViewById(R.id.flLoading)

val Fragment.flSystem: FrameLayout
    get() = requireView().findViewById(R.id.flSystem)

val Fragment.llCount: LinearLayout
    get() = requireView().findViewById(R.id.llCount)

val Fragment.llCoupon: LinearLayout
    get() = requireView().findViewById(R.id.llCoupon)

val Fragment.llFullReduction: LinearLayout
    get() = requireView().findViewById(R.id.llFullReduction)

val Fragment.nsvContent: NestedScrollView
    get() = requireView().findViewById(R.id.nsvContent)

val Fragment.qtv_touch_user_tip: QMUISpanTouchFixTextView
    get() = requireView().findViewById(R.id.qtv_touch_user_tip)

val Fragment.rb10Pro: RadioButton
    get() = requireView().findViewById(R.id.rb10Pro)

val Fragment.rgPayWay: RadioGroup
    get() = requireView().findViewById(R.id.rgPayWay)

val Fragment.rgSystem: RadioGroup
    get() = requireView().findViewById(R.id.rgSystem)

val Fragment.rgSystem2: RadioGroup
    get() = requireView().findViewById(R.id.rgSystem2)

val Fragment.rgSystem3: RadioGroup
    get() = requireView().findViewById(R.id.rgSystem3)

val Fragment.rvPackage: RecyclerView
    get() = requireView().findViewById(R.id.rvPackage)

val Fragment.tvCoupon: TextView
    get() = requireView().findViewById(R.id.tvCoupon)

val Fragment.tvDetail: TextView
    get() = requireView().findViewById(R.id.tvDetail)

val Fragment.tvFullReduction: TextView
    get() = requireView().findViewById(R.id.tvFullReduction)

val Fragment.tvSingleSystem: TextView
    get() = requireView().findViewById(R.id.tvSingleSystem)

val Fragment.tvSystem: TextView
    get() = requireView().findViewById(R.id.tvSystem)

val Fragment.tvTip1: TextView
    get() = requireView().findViewById(R.id.tvTip1)

val Fragment.tvTip3: TextView
    get() = requireView().findViewById(R.id.tvTip3)

val Fragment.tvTip4: TextView
    get() = requireView().findViewById(R.id.tvTip4)

val Fragment.tvTip5: TextView
    get() = requireView().findViewById(R.id.tvTip5)

val Fragment.tvTip6: TextView
    get() = requireView().findViewById(R.id.tvTip6)

val Fragment.tvTip7: TextView
    get() = requireView().findViewById(R.id.tvTip7)

val Fragment.tvTip8: TextView
    get() = requireView().findViewById(R.id.tvTip8)

val Fragment.tvTotalAfter: TextView
    get() = requireView().findViewById(R.id.tvTotalAfter)

val Fragment.tvTotalFront: TextView
    get() = requireView().findViewById(R.id.tvTotalFront)

val Fragment.viewIncrease: View
    get() = requireView().findViewById(R.id.viewIncrease)

val Fragment.viewPayWay: View
    get() = requireView().findViewById(R.id.viewPayWay)

val Fragment.viewReduce: View
    get() = requireView().findViewById(R.id.viewReduce)
