package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog2
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.SPUtils
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsPreviewView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudPhoneFragment constructor(
) : Hilt_CloudPhoneFragment<CloudPhoneViewModel,FragmentCloudPhoneListBinding>(), ScalableCardHelper.OnPageChangeListener {

    /**
     * 云机适配器
     */
    internal lateinit var adapter: CloudPhoneAdapter
    /**
     * 0 means all devices, and n > 0 selects group n - 1.
     */
    internal var currentGroup = 0
    /**
     * Values 1 to 5 choose a comparator. Any other value keeps the original order.
     */
    internal var currentSort = 0
    internal var dialog: ReceiveDeviceDialog? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    internal lateinit var multiAdapter: CloudPhoneMultiAdapter
    private var switchShowTypeDialog: OperateDialog2? = null

    private val allGroupPhoneData = ArrayList<GroupPhoneData>()

    /**
     * 云机原始数据
     */
    internal val allPhoneList = ArrayList<CloudPhone>()

    /**
     * 云机排序数据
     */
    internal val sortPhoneList = ArrayList<CloudPhone>()

    /**
     * 展示的云机列表
     */
    internal val phoneList = ArrayList<CloudPhone>()

    /**
     * 1 is single card, 2 the four-grid, 3 the nine-grid and 4 the sixteen-grid. Any other value
     * is labelled as sixteen-grid.
     */
    internal var showType = 1

    internal val groupPhoneData = ArrayList<GroupPhoneData>()

    /**
     * Each mode keeps two maps, from String key to preview and from view back to key, so either
     * side can be found.
     */
    private val singlePreviewMap = HashMap<String, BgsPreview>()
    private val singlePreviewViewMap = HashMap<BgsPreviewView, String>()
    private val multiPreviewMap = HashMap<String, BgsPreview>()
    private val multiPreviewViewMap = HashMap<BgsPreviewView, String>()

    companion object {
        // These lists live in the companion object, so every fragment instance shares them.
        val mineDevice = ArrayList<String>()
        val phoneModelList = ArrayList<PhoneModel>()

        fun newInstance(): CloudPhoneFragment {
            val fragment = CloudPhoneFragment()
            return fragment
        }
    }

    /**
     * 切换展示样式
     * 单卡片，四宫格，九宫格，十六宫格
     */
    private fun showSwitchShowTypeDialog(){
        if(switchShowTypeDialog==null){
            switchShowTypeDialog = OperateDialog2(requireActivity()).apply {
                selectedOption=1
                selectedOption = showType
                setOperateListener(object : OperateListener {
                    override fun onDeviceSwitch(direction: Int) {}
                    @SuppressLint("NotifyDataSetChanged")
                    override fun operate(type: Int) {
                        // Option 5 opens the device chooser instead of changing the layout, so it
                        // must run before the showType comparison.
                        if (type == 5) {
                            jumpMineActivity("CHOOSE_DEVICE")
                            return
                        }
                        // Type 5 has already returned, so from here type is a layout value (2, 3
                        // or 4). Choosing the current layout again does nothing.
                        if (showType == type) return
                        when (type) {
                            2 -> {
                                // Each grid needs a minimum number of owned devices: 2 for the
                                // four-grid, 5 for the nine-grid and 10 for the sixteen-grid.
                                // Below that a purchase prompt is shown and the return leaves
                                // showType unchanged.
                                if (allPhoneList.size < 2) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足2台，暂时无法切换四宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        Grid4BuyCallback(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                            3 -> {
                                if (allPhoneList.size < 5) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足5台，暂时无法切换九宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        Grid9BuyCallback(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                            4 -> {
                                if (allPhoneList.size < 10) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足10台，暂时无法切换十六宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        Grid16BuyCallback(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                        }
                        showType = type
                        updateGrid()
                    }
                })
            }
        }else{
            // The dialog is built only once, so its selection is refreshed from showType each time
            // it is shown again.
            switchShowTypeDialog?.selectedOption = showType
            switchShowTypeDialog?.updateIconVisibility()
        }
        switchShowTypeDialog?.showDialog()
    }

    /**
     * 对云机进行排序
     */
    internal fun sortPhoneList() {
        // sortPhoneList is rebuilt from allPhoneList on every call. allPhoneList itself is never
        // reordered.
        this.sortPhoneList.clear()
        when (currentSort) {
            1 -> {
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneSortBy1()))
            }
            2 -> {
                val sortPhoneList1 = this.sortPhoneList
                val list = this.allPhoneList
                // Sort 2 passes a single-digit pattern to its comparator, while sort 3 matches
                // runs of digits.
                val regex = Regex("\\d")
                sortPhoneList1.addAll(list.sortedWith(PhoneThenBy1(PhoneCompareBy1(regex))))
            }
            3 -> {
                val sortPhoneList1 = this.sortPhoneList
                val list = this.allPhoneList
                val regex = Regex("\\d+")
                sortPhoneList1.addAll(list.sortedWith(PhoneThenBy2(PhoneCompareBy2(regex))))
            }
            4 -> {
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneSortBy2()))
            }
            5 -> {
                preInitDeviceSortStatus()
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneSortBy3()))
            }
            else -> {
                this.sortPhoneList.addAll(this.allPhoneList)
            }
        }
        this.phoneList.clear()
        // Single-card mode always shows allPhoneList in its original order, ignoring both
        // currentSort and currentGroup.
        if (showType == 1) {//单卡片模式
            this.phoneList.addAll(this.allPhoneList)
        } else {//宫格模式
            if (currentGroup == 0) { // 全部云机
                this.phoneList.addAll(this.sortPhoneList)
            } else if (groupPhoneData[currentGroup - 1].instanceList != null) { //对应分组的云机
                // 记录当前分组ID
                SPUtils.getInstance().put("LAST_SHOW_GROUP", groupPhoneData[currentGroup - 1].id)
                for (phone in sortPhoneList) {
                    if (phone.groupId == groupPhoneData[currentGroup - 1].id) {
                        this.phoneList.add(phone)
                    }
                }
            }
        }
    }

    private fun stopAllMultiPreviews() {
        multiPreviewMap.forEach { (_, preview) ->
            try {
                // Exceptions are swallowed so that one failing preview does not keep the rest from
                // being stopped. Both maps are cleared afterwards either way.
                preview.stopPhone()
            } catch (e: Exception) { e.message }
        }
        multiPreviewMap.clear()
        multiPreviewViewMap.clear()
    }

    private fun stopAllPreviews(){
        stopAllSinglePreviews()
        stopAllMultiPreviews()
    }
    private fun stopAllSinglePreviews() {
        singlePreviewMap.forEach { (_, preview) ->
            try {
                preview.stopPhone()
            } catch (e: Exception) { e.message }
        }
        singlePreviewMap.clear()
        singlePreviewViewMap.clear()
    }

    /**
     * 刷新设备展示样式
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateGrid() {
        // The layout choice is stored in a preferences file named by the user UUID, so each user
        // keeps their own choice.
        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
            .put("SP_CHECK_SHOW_TYPE", showType)
        if (showType == 1) {//单卡片展示
            // Countdowns in the adapter being hidden are cancelled. The multi-grid branch cancels
            // those of the single-card adapter.
            multiAdapter.cancelAllCountDowns()
            binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_single)
            binding.tvType.text = "单卡片"
            phoneList.clear()
            phoneList.addAll(allPhoneList)
            // A placeholder device with -1 ids is appended, so the last adapter item is never a
            // real device.
            phoneList.add(CloudPhone(-1L, -1L, "", "", ""))//末尾追加一个占位云机
            // Screenshots are cleared so that no item keeps an image from before the switch.
            for (phone in phoneList) { phone.setScreenshot(null) }
            adapter.notifyDataSetChanged()
            binding.clBatch.visibility = View.GONE
            binding.nsvContent.visibility = View.VISIBLE
            binding.rvMulti.visibility = View.GONE
            circulateScreenshot()
            // Previews start 500 ms after the adapter refresh has been posted.
            Handler(Looper.getMainLooper()).postDelayed({ initSingleCardBgsPreview() }, 500)
        } else {//其它展示效果
            adapter.cancelAllCountDowns()
            when(showType){
                2->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_four)
                    binding.tvType.text = "四宫格"
                }
                3->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_nine)
                    binding.tvType.text = "九宫格"
                }
                4->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                    binding.tvType.text = "十六宫格"
                }
                else->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                    binding.tvType.text = "十六宫格"
                }
            }
            gridLayoutManager.y(showType)
            binding.clBatch.visibility = View.VISIBLE
            phoneList.clear()
            if (currentGroup == 0) { // 全部云机
                phoneList.addAll(sortPhoneList)
            } else if (allGroupPhoneData[currentGroup - 1].instanceList != null) { //对应分组的云机
                for (phone in sortPhoneList) {
                    if (phone.groupId == allGroupPhoneData[currentGroup - 1].id) {
                        phoneList.add(phone)
                    }
                }
            }
            // The trailing placeholder, with -1 ids and empty strings, makes phoneList one item
            // longer than the real device list.
            phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
            for (phone in phoneList) {
                // The item view type is one less than the layout, so 2, 3 and 4 become 1, 2 and 3.
                phone.itemType = showType-1
                phone.setScreenshot(null)
            }
            multiAdapter.notifyDataSetChanged()
            binding.nsvContent.visibility = View.GONE
            binding.rvMulti.visibility = View.VISIBLE
            // The no-argument Handler posts to the looper of the calling thread.
            Handler().postDelayed({
                multiScreenShot(true)
                initMultiCardBgsPreview()
            }, 500)
        }
    }

    /**
     * 刷新描述文字
     */
    internal fun updateText(){
        // Only the labels and the batch bar are updated here. The device lists are left untouched.
        when(showType){
            1->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_single)
                binding.tvType.text ="单卡片"
                binding.clBatch.visibility = View.GONE
            }
            2->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_four)
                binding.tvType.text ="四宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
            3->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_nine)
                binding.tvType.text ="九宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
            else->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                binding.tvType.text ="十六宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
        }
    }
}
