/*
 * Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin (gone from Kotlin 1.8)
 * generated for layout fragment_cloud_phone_list.xml: each view of the layout that the app's code reads by its
 * id, as a property of the fragment that shows the layout, found in the fragment's view by that id.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_cloud_phone_list

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.youth.banner.Banner

val Fragment.banner: Banner<*, *>
    get() = requireView().findViewById(R.id.banner)

val Fragment.clBatch: ConstraintLayout
    get() = requireView().findViewById(R.id.clBatch)

val Fragment.clTop: ConstraintLayout
    get() = requireView().findViewById(R.id.clTop)

val Fragment.ivClose: ImageView
    get() = requireView().findViewById(R.id.ivClose)

val Fragment.ivType: ImageView
    get() = requireView().findViewById(R.id.ivType)

val Fragment.llInvite: LinearLayout
    get() = requireView().findViewById(R.id.llInvite)

val Fragment.nsvContent: NestedScrollView
    get() = requireView().findViewById(R.id.nsvContent)

val Fragment.qflRefresh: QMUIRoundFrameLayout
    get() = requireView().findViewById(R.id.qflRefresh)

val Fragment.qflShowType: QMUIRoundFrameLayout
    get() = requireView().findViewById(R.id.qflShowType)

val Fragment.rvMulti: RecyclerView
    get() = requireView().findViewById(R.id.rvMulti)

val Fragment.rvPhone: RecyclerView
    get() = requireView().findViewById(R.id.rvPhone)

val Fragment.tvBatch: TextView
    get() = requireView().findViewById(R.id.tvBatch)

val Fragment.tvDetail: TextView
    get() = requireView().findViewById(R.id.tvDetail)

val Fragment.tvGroup: TextView
    get() = requireView().findViewById(R.id.tvGroup)

val Fragment.tvType: TextView
    get() = requireView().findViewById(R.id.tvType)
