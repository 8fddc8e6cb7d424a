/*
 * Builds a ChooseGBPackageDialog from a package list. It clears the dialog's lists, puts two
 * custom entries at the head of vipList, and sorts each package into vipList, baiduList or
 * otherList by its vipCode and channelCode. It also marks the package whose packageId matches
 * checkPackage. The checked package decides what the dialog lists: a VIP one gets vipList, any
 * other gets its own channel's list. The callback is set last, and the dialog is returned without
 * being shown.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog

/**
 * 构建套餐选择弹框
 */
fun FragmentActivity.buildPackageDialog(
    checkPackage: NewGroupPackageData,
    packageList: ArrayList<NewGroupPackageData>,
    callback: GroupCallback
): ChooseGBPackageDialog {
    return ChooseGBPackageDialog(this).let {
        it.listData.clear()
        it.vipList.clear()
        it.allPackages.clear()
        it.cachedPackages.clear()
        it.baiduList.clear()
        it.otherList.clear()
        it.filteredPackages.clear()
        
        val customPackage = NewGroupPackageData(
                0,
            "",
            "CUSTOM-B",
            "",
            "",
            0.0,
            ""
            )
        // The custom entries, with ids 0 and 1, stay ahead of the VIP packages the loop appends.
        it.vipList.add(0, customPackage)
        it.vipList.add(1, NewGroupPackageData(
                1,
            "",
            "CUSTOM-Z",
            "",
            "",
            0.0,
            ""
        ))
        
        val isVipPackage = arrayOf(
            "VIP1",
            "VIP2",
            "VIP3",
            "VIP4",
            "VIP_CUSTOM"
        )
        // VIP_CUSTOM counts as VIP here. In the loop below VIP1 to VIP4 and VIP_CUSTOM go to
        // vipList; every other package lands in baiduList or otherList.
        it.showDetail = checkPackage.vipCode !in isVipPackage
        
        // isCheck is set on every package, so only an equal packageId stays checked; for ids 5 and
        // 7 against 7, only 7 is checked.
        packageList.forEach { x ->
            x.isCheck = x.packageId == checkPackage.packageId
            if (x.vipCode in arrayOf(
                    "VIP1",
                    "VIP2",
                    "VIP3",
                    "VIP4",
                    "VIP_CUSTOM"
                )
            ) {
                it.vipList.add(x)
            } else if (x.channelCode == "baidu") {
                it.baiduList.add(x)
            } else {
                it.otherList.add(x)
            }
        }
        
        // A non-VIP checked package on channel "baidu" shows baiduList, and any other non-VIP one
        // shows otherList.
        if (it.showDetail) {
            if (checkPackage.channelCode == "baidu") {
                it.listData.addAll(it.baiduList)
            } else {
                it.listData.addAll(it.otherList)
            }
        } else {
            it.listData.addAll(it.vipList)
        }
        it.callback = callback
        it
    }
}
