/*
 * Routes clicks from many adapters, dialogs and fragments through a single View.OnClickListener.
 * Whoever creates it picks an integer kind and passes two objects, and onClick casts target and
 * item to the types that kind expects before calling that owner's callback or helper. Most
 * branches forward a holder position or a data object to a nullable listener, so a click does
 * nothing while that listener is unset. If kind does not match the passed objects, a
 * ClassCastException is thrown at click time rather than at construction. Kinds 0 to 27 have their
 * own branches, and any other value goes to BannerAdapter.
 */
package ui.click

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.tasks2.ConfirmActionHelper
import app.toast.Strings.makeStyledToast
import tracking.TrackedClickDelegate
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.CommonBottomDialog
import com.bridezo.cloud_phone.common.widget.LogOffAccountDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.UpdateVersionDialog
import com.bridezo.cloud_phone.common.widget.WithdrawalDialog
import com.bridezo.cloud_phone.common.widget.dismissAndFinish
import com.bridezo.cloud_phone.common.widget.confirmDeleteLoginDevice
import com.bridezo.cloud_phone.device.data.ClipBoardData
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupInfo
import com.bridezo.cloud_phone.device.ui.BatchOperationChildAdapter
import com.bridezo.cloud_phone.device.ui.BatchRenewAdapter
import com.bridezo.cloud_phone.device.ui.GroupInstanceAdapter
import com.bridezo.cloud_phone.device.ui.LocalFileAdapter
import com.bridezo.cloud_phone.device.ui.MinePhoneAdapter
import com.bridezo.cloud_phone.device.ui.NeedRenewAdapter
import com.bridezo.cloud_phone.device.ui.UploadingApkAdapter
import com.bridezo.cloud_phone.login.ui.PhoneHistoryAdapter
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.NewGroup
import com.bridezo.cloud_phone.mine.ui.BuyRecordAdapter
import com.bridezo.cloud_phone.mine.ui.CouponAdapter
import com.bridezo.cloud_phone.mine.ui.EPManageChildAdapter
import com.bridezo.cloud_phone.mine.ui.GroupAdapter
import com.bridezo.cloud_phone.mine.ui.LoginDeviceAdapter
import com.bridezo.cloud_phone.mine.ui.QuickAccountAdapter
import com.bridezo.cloud_phone.mine.ui.SidebarMenuAdapter
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionCenterFragment
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.youth.banner.adapter.BannerAdapter
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 按 `kind` 分发点击事件，target / item 为对应分支所需的两个参数。
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val item: Any?,
) : View.OnClickListener {

    /**
     * The casts happen inside each branch, so only the branch chosen by kind checks the types of
     * target and item.
     */
    override fun onClick(view: View) {
        when (kind) {
            // layoutPosition is read when the click happens, so it reflects the holder's current
            // place in the layout, not where it was when bound.
            0 -> {
                (target as PhoneHistoryAdapter).historyListener?.actionButtonClick(
                    (item as BaseViewHolder).layoutPosition
                )
            }

            1 -> {
                (target as BuyRecordAdapter).listener?.callback((item as BuyRecord).orderNo)
            }

            2 -> {
                val dataBean = target as Coupon
                val adapter = item as CouponAdapter
                // Only coupons with isIndent set forward their rangeDescribe; clicks on any other
                // coupon are ignored.
                if (dataBean.isIndent) {
                    adapter.onCheckChanged?.invoke(dataBean.rangeDescribe)
                }
            }

            3 -> {
                (target as EPManageChildAdapter).clickListener?.actionButtonClick(
                    (item as BaseViewHolder).layoutPosition
                )
            }

            4 -> {
                val g = target as NewGroup
                val adapter = item as GroupAdapter
                // The invite runs only for a group with isEnd 0 and fewer than two members. For
                // example, memberNum 1 opens the invite and memberNum 2 does nothing. The
                // adapter's context must be an Activity, or the cast fails.
                if (g.isEnd == 0 && g.memberNum < 2) {
                    ConfirmActionHelper.inviteToGroup(
                        adapter.context as Activity,
                        SPUtils.getInstance().getInt("SP_USER_ID"),
                        g.id,
                    )
                }
            }

            5 -> {
                (target as LoginDeviceAdapter).itemCallback?.invoke(view, (item as BaseViewHolder).layoutPosition)
            }

            6 -> {
                (target as QuickAccountAdapter).avatarLoader?.onButtonClick(
                    (item as BaseViewHolder).layoutPosition
                )
            }

            7 -> {
                // The wrapped listener runs first and notifyAction(1) comes after it, so if the
                // wrapped listener throws, the notification is skipped.
                val delegate = target as TrackedClickDelegate
                (item as View.OnClickListener).onClick(view)
                delegate.notifyAction(1)
            }

            8 -> {
                // Kinds 8 to 15 delegate to helpers on the dialog classes. The argument order
                // differs between them: the EditText comes first for 8, 11 and 15, and the dialog
                // comes first for 12, 13 and 14. target and item must be passed in that order.
                ChoosePhoneModelDialog.clearSearchText(target as EditText, item as EditText, view)
            }

            9 -> {
                (target as CenterCommonDialog).dismissAndFinish((item as Activity), view)
            }

            10 -> {
                (target as CommonBottomDialog)
                    .confirmDeleteLoginDevice(item as GroupCallback, view)
            }

            11 -> {
                LogOffAccountDialog
                    .handleResetClick(target as EditText, item as LogOffAccountDialog, view)
            }

            12 -> {
                ReceiveDeviceDialog
                    .onConfirmClick(target as ReceiveDeviceDialog, item as EditText, view)
            }

            13 -> {
                UpdateDeviceNameDialog
                    .onConfirmClick(target as UpdateDeviceNameDialog, item as EditText, view)
            }

            14 -> {
                UpdateVersionDialog
                    .onUpdateClick(target as UpdateVersionDialog, item as QMUIRoundButton, view)
            }

            15 -> {
                WithdrawalDialog
                    .onConfirmClick(target as EditText, item as WithdrawalDialog, view)
            }

            16 -> {
                val playInfo = target as CloudPhone
                val adapter = item as BatchOperationChildAdapter
                // The flag is flipped before the list is redrawn and before the callback runs, so
                // childCheckChange sees the new state for this groupId and id.
                playInfo.isCheck = !playInfo.isCheck
                adapter.notifyDataSetChanged()
                adapter.callback?.childCheckChange(playInfo.groupId, playInfo.id)
            }

            17 -> {
                (target as BatchRenewAdapter)
                    .callback?.groupCheckChange((item as BaseViewHolder).layoutPosition)
            }

            18 -> {
                val bean = target as ClipBoardData
                val contentEdit = item as EditText
                // Locked clipboard content keeps its text and shows a toast saying it cannot be
                // cleared. Unlocked content loses focus first and is then emptied.
                if (bean.isLock) {
                    makeStyledToast(
                        17,
                        0,
                        100,
                        2131165722,
                        Color.WHITE,
                    ).show("已锁定内容，不可清除")
                } else {
                    contentEdit.clearFocus()
                    contentEdit.setText("")
                }
            }

            19 -> {
                val groupInstanceAdapter = target as GroupInstanceAdapter
                groupInstanceAdapter.itemCallback?.groupMove((item as GroupInfo).groupId)
            }

            20 -> {
                (target as LocalFileAdapter).itemClickListener?.invoke(
                    view, (item as BaseViewHolder).layoutPosition
                )
            }

            21 -> {
                val phoneAdapter = target as MinePhoneAdapter
                val cloudPhone1 = item as CloudPhone
                val origin: MutableList<CloudPhone> = phoneAdapter.data
                // This gives single selection: every phone in the adapter is unchecked, then the
                // clicked one is flipped. When the clicked phone is in phoneAdapter.data, it ends
                // up checked even if it was checked before, so clicking it again does not deselect
                // it.
                for (cp in origin) cp.isCheck = false
                cloudPhone1.isCheck = !cloudPhone1.isCheck
                phoneAdapter.notifyDataSetChanged()
            }

            22 -> {
                val adapter = target as NeedRenewAdapter
                // The whole CloudPhone is passed to onRenewClick rather than a position, so the
                // listener gets the object itself.
                adapter.onRenewClick?.invoke(item as CloudPhone)
            }

            23 -> {
                (target as UploadingApkAdapter).callback?.actionButtonClick(
                    (item as BaseViewHolder).layoutPosition
                )
            }

            24 -> {
                // Kinds 24 to 27 call static helpers on the fragment classes. The IntRef in kind
                // 24 and the ObjectRef in kind 27 are shared mutable holders, so the helper sees
                // the current value at click time.
                CloudPhoneSettingFragment
                    .onDefinitionClick(target as CloudPhoneSettingFragment, item as IntRef, view)
            }

            25 -> {
                CloudPhoneSettingFragment
                    .onSaveMenuClick(target as SidebarMenuAdapter, item as CloudPhoneSettingFragment, view)
            }

            26 -> {
                InviteFriendFragment.onInviteClick(target as String, item as InviteFriendFragment, view)
            }

            27 -> {
                PromotionCenterFragment
                    .onQrCodeClick(target as ObjectRef<*>, item as PromotionCenterFragment, view)
            }

            else -> {
                // Any kind without its own branch is passed on here with the banner adapter, a
                // RecyclerView holder and the clicked view.
                BannerAdapter.b(
                    target as BannerAdapter<*, *>, item as RecyclerView.ViewHolder, view
                )
            }
        }
    }
}
