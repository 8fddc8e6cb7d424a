/*
 * Hosts a two-tab upload screen, files and apps, on a ViewPager with a MagicIndicator tab strip.
 * newInstance copies the instance codes and names, pairs them by index into DeviceInfo objects and
 * saves everything in the arguments. onCreate reads them back. initData wires the title bar and
 * then calls initIndication, which builds the tab titles and both child pages from the same
 * values. The back button defers to LocalFileFragment on the first tab. The right-hand title
 * button opens UploadActivity with the device list.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.GradientLinePagerIndicator
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.databinding.FragmentUploadBinding
import com.bridezo.cloud_phone.device.data.DeviceInfo
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ConvertUtils
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@AndroidEntryPoint
class LocalFileRootFragment :
    Hilt_LocalFileRootFragment<CloudPhoneViewModel, FragmentUploadBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_upload
    }


    /**
     * Assigned only in initIndication; the back-button handler dereferences it with !!, so a click
     * must not arrive before initIndication has run.
     */
    private var localFileFragment: LocalFileFragment? = null

    /**
     * Parallel to instanceNames: the entry at index i of each list describes the same instance.
     */
    private var instanceCodes = ArrayList<String>()

    private var instanceNames = ArrayList<String>()

    private var deviceInfoList = ArrayList<DeviceInfo>()

    /**
     * isHW, hasHW and hasOther are not used here; they are passed unchanged to both child pages.
     */
    private var isHW: Boolean = false

    //批量操作中有无其他机型
    private var hasOther: Boolean = false

    //批量操作中有无华为机型
    private var hasHW: Boolean = false

    companion object {
        /**
         * instanceNames must be at least as long as instanceCodes, or instanceNames[index] throws.
         * For example, codes ["a","b"] and names ["x","y"] give DeviceInfo("a","x") and
         * DeviceInfo("b","y"); any extra names are copied but get no DeviceInfo.
         */
        fun newInstance(
            instanceCodes: ArrayList<String>,
            instanceNames: ArrayList<String>,
            isHW: Boolean,
            hasHW: Boolean,
            hasOther: Boolean,
        ): LocalFileRootFragment {
            return LocalFileRootFragment().also {
                it.instanceCodes.clear()
                it.instanceNames.clear()
                it.deviceInfoList.clear()
                it.instanceCodes.addAll(instanceCodes)
                it.instanceNames.addAll(instanceNames)
                instanceCodes.forEachIndexed { index, s ->
                    it.deviceInfoList.add(
                        DeviceInfo(
                            s,
                            instanceNames[index]
                        )
                    )
                }
                // The arguments outlive a recreation by the system; onCreate reads them back.
                it.arguments = Bundle().apply {
                    putStringArrayList("instanceCodes", it.instanceCodes)
                    putStringArrayList("instanceNames", it.instanceNames)
                    // This compiles only because DeviceInfo is Parcelable; the list is read back
                    // with getParcelableArrayList in onCreate.
                    putParcelableArrayList("deviceInfoList", it.deviceInfoList)
                    putBoolean("isHW", isHW)
                    putBoolean("hasHW", hasHW)
                    putBoolean("hasOther", hasOther)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this fragment with the no-argument constructor, so the values
        // newInstance gave it are taken from its arguments.
        arguments?.apply {
            // A bundle that lacks one of these lists makes the !! throw. A fragment with no
            // arguments at all keeps its empty lists and false flags.
            instanceCodes = getStringArrayList("instanceCodes")!!
            instanceNames = getStringArrayList("instanceNames")!!
            deviceInfoList = getParcelableArrayList("deviceInfoList")!!
            isHW = getBoolean("isHW")
            hasHW = getBoolean("hasHW")
            hasOther = getBoolean("hasOther")
        }
    }

    /**
     * Index i of this list titles page i of mFragmentList: tab 0 is the file page and tab 1 is the
     * app page.
     */
    internal val magicTabList: ArrayList<String> = ArrayList()

    private fun initIndication() {
        magicTabList.add("文件")
        magicTabList.add("应用")
        // In adjust mode the navigator spreads the two titles evenly across the strip instead of
        // scrolling.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return magicTabList.size
            }

            // Both gradient colors are the same, so the line is solid: 28dp wide, 4dp tall, with
            // 2dp corners and shifted 4dp from the bottom.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(context)
                indicator.mode = 2
                indicator.setGradientColors(
                    Color.parseColor("#0066FF"),
                    Color.parseColor("#0066FF")
                )
                indicator.setLineHeight(ConvertUtils.dp2px(4f).toFloat())
                indicator.setRoundRadius(ConvertUtils.dp2px(2f).toFloat())
                indicator.setYOffset(ConvertUtils.dp2px(4f).toFloat())
                indicator.setLineWidth(ConvertUtils.dp2px(28f).toFloat())
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleColorPagerTitleView(context)
                colorTransitionPagerTitleView.minScale = 0.9f
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                colorTransitionPagerTitleView.text = magicTabList[index]
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_666666)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.color_0066FF)
                // A tap on a title selects the matching page; ViewPagerHelper.bind below keeps the
                // indicator in step when the user swipes.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.vpContent.setCurrentItem(index)
                }
                return colorTransitionPagerTitleView
            }
        }
        localFileFragment =
            LocalFileFragment.newInstance(instanceCodes, instanceNames, isHW, hasHW, hasOther)
        mFragmentList.add(localFileFragment!!)
        mFragmentList.add(LocalAppFragment.newInstance(instanceCodes, instanceNames, isHW, hasHW, hasOther))
        // With only two pages, a limit of 1 keeps the page that is not shown alive, so neither
        // loses its state when the user switches tabs.
        binding.vpContent.offscreenPageLimit = 1
        binding.miType.navigator = commonNavigator
        ViewPagerHelper.bind(binding.miType, binding.vpContent)
        // childFragmentManager ties both pages to this fragment's lifecycle.
        val commonViewPagerAdapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
        binding.vpContent.adapter = commonViewPagerAdapter
    }

    /**
     * Although declared after initIndication, it is initialized at construction, so it is ready
     * when initIndication runs.
     */
    private var mFragmentList = ArrayList<Fragment>()

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            // On the file tab, LocalFileFragment.rootBack is asked first, and the fragment leaves
            // only when it returns false. On the app tab, back always leaves.
            if (binding.vpContent.currentItem == 0) {
                if (!localFileFragment!!.rootBack()) {
                    goBack()
                }
            } else {
                goBack()
            }
        }
        binding.title.tvTitle.text = "文件上传"
        binding.title.tvRight.text = "传输列表"
        binding.title.tvRight.visibility = View.VISIBLE
        binding.title.tvRight.setOnClickListener {
            val intent = Intent(requireActivity(), UploadActivity::class.java)
            // No apps are chosen from here, so chooseApps is sent as null and only deviceInfoList
            // tells UploadActivity which devices to show.
            intent.putParcelableArrayListExtra("chooseApps", null)
            intent.putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
            startActivity(intent)
        }
        // initIndication appends to magicTabList and mFragmentList, so calling it a second time
        // would duplicate the tabs and pages.
        initIndication()
    }
}
