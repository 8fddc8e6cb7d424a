/*
 * One click listener reused across several screens. kind selects which handler receives the click,
 * along with position and the view, and target is cast to the type that kind expects.
 */
package com.bridezo.cloud_phone.common.widget

import android.view.View
import com.bridezo.cloud_phone.founding.ui.FoundingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragmentInitIndication1
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragmentInitIndication1

class ClickDispatcher(val position: Int, val kind: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A target of the wrong type for its kind throws ClassCastException. Every kind other than
        // 0, 1 or 2 goes to the coupon handler.
        when {
            kind == 0 -> TeamSelectDialog.onTeamItemClick(
                target as TeamSelectDialog,
                position,
                view
            )
            // Kind 1 switches the fragment's pager straight to position.
            kind == 1 -> (target as FoundingFragment).binding.vpContent.currentItem = position
            kind == 2 -> EmPowerManageFragmentInitIndication1.onTabClick(
                target as EmPowerManageFragment,
                position,
                view
            )
            else -> MineCouponFragmentInitIndication1.handleTitleClick(
                target as MineCouponFragment,
                position,
                view
            )
        }
    }
}
