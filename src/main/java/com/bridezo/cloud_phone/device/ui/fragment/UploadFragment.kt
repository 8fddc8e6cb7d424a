/*
 * Shows an upload screen for the instance named by instanceCode. Its title bar has a back arrow
 * that goes through the activity's back handling and a right label that opens
 * TransferListActivity, and its content area holds a LocalAppFragment. updateChoose adds or
 * removes one LocalAppInfo in chooseApps without duplicates, then rewrites tvChoose with either a
 * hint or the summed size of the picks. initIndication builds a separate two-tab layout, apps and
 * files, pairing magicTabList titles with mFragmentList pages in vpContent. Every view lookup goes
 * through requireView, so these methods need the view that initView inflates.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.activity.TransferListActivity
import com.blankj.utilcode.util.ConvertUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class UploadFragment : BaseSupportFragment<DevicePresenter>() {

    companion object {
        fun newInstance(instanceCode: String): UploadFragment {
             // instanceCode goes in the arguments, which outlive a recreation by the system.
             return UploadFragment().apply {
                arguments = bundleOf("instanceCode" to instanceCode);
            };
        }
    }

    /**
     * Read from the arguments newInstance writes; an instance built otherwise throws on reading it.
     */
    private val instanceCode: String by lazy { requireArguments().getString("instanceCode")!! }

    /**
     * Titles for the tabs, where index i labels the page at index i of mFragmentList;
     * initIndication appends to both lists in matching order.
     */
    private val magicTabList = ArrayList<String>()
    private var mFragmentList = arrayListOf<Fragment>()

    /**
     * 已选中的应用
     */
    private val chooseApps = ArrayList<LocalAppInfo>()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_upload, container, false)
    }

    /**
     * Uses requireView throughout, so this must run after initView has returned a view, or the
     * first lookup throws.
     */
    override fun initData(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { requireActivity().onBackPressed() }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "应用上传";
        requireView().findViewById<TextView>(R.id.tvRight).text = "传输列表";
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE;
        // The transfer list gets the same instanceCode under the extra key "instanceCode".
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            val intent = Intent(requireContext(), TransferListActivity::class.java);
            intent.putExtra("instanceCode", instanceCode);
            startActivity(intent);
        }

        // Loads the app list straight into flContent, with an empty name for the one phone.
        loadRootFragment(R.id.flContent, LocalAppFragment.newInstance(arrayListOf(instanceCode), arrayListOf("")));

        requireView().findViewById<TextView>(R.id.tvUpload).setOnClickListener {
        }

    }

    /**
     * Builds the tab strip on miType and the pager on vpContent; the two are tied together only by
     * the ViewPagerHelper.bind call near the end.
     */
    private fun initIndication() {
        magicTabList.add("应用")
        magicTabList.add("文件")

        // 初始化magicIndicator
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly over the navigator's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return magicTabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ScaleColorPagerTitleView(context)

                commonPagerTitleView.minScale = 1f
                commonPagerTitleView.textSize = 15f
                commonPagerTitleView.text = magicTabList[index]
                commonPagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD);


                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_4a4a4a))
                // Tapping title index selects the page with the same index, so the title and
                // fragment orders must match.
                commonPagerTitleView.setOnClickListener { requireView().findViewById<ViewPager>(R.id.vpContent).currentItem = index }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(context, R.color.color_button))
                // dp2px scales by screen density, e.g. 3dp at density 2.0 gives 6px.
                indicator.lineHeight = ConvertUtils.dp2px(3f).toFloat()
                indicator.roundRadius = ConvertUtils.dp2px(3f).toFloat()
                indicator.yOffset = ConvertUtils.dp2px(15f).toFloat()
                return indicator
            }

        }

        // Page 0 is the app list and page 1 the file root, matching the titles added above.
        mFragmentList.add(LocalAppFragment.newInstance(arrayListOf(instanceCode), arrayListOf("")))
        mFragmentList.add(LocalFileRootFragment.newInstance(arrayListOf(instanceCode), arrayListOf(""), false, false, false))

        // A limit of 2 covers both pages, so neither page's fragment view is destroyed when
        // switching tabs.
        requireView().findViewById<ViewPager>(R.id.vpContent).offscreenPageLimit = 2

        requireView().findViewById<MagicIndicator>(R.id.miType).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.miType), requireView().findViewById<ViewPager>(R.id.vpContent))
        // childFragmentManager nests the pages under this fragment, so they follow its lifecycle.
        val adapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
        requireView().findViewById<ViewPager>(R.id.vpContent).adapter = adapter
    }


    /**
     * Choosing an app already present adds nothing, and unchoosing an absent app changes nothing.
     * For example, choosing A twice then unchoosing A once leaves the list empty, and the label
     * reverts to the hint.
     */
    fun updateChoose(isChoose: Boolean, chooseApp: LocalAppInfo) {
        if (isChoose) {
            if (!chooseApps.contains(chooseApp))
                chooseApps.add(chooseApp);
        } else {
            chooseApps.remove(chooseApp)
        }
        updateText()
    }

    /**
     * With picks of 1,500,000 and 2,000,000 bytes, l becomes 3,500,000 and the label shows the
     * short formatted size, such as "3.5 MB", depending on locale and platform units. trim drops
     * any surrounding whitespace the formatter adds.
     */
    private fun updateText() {
        if (chooseApps.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tvChoose).text = "选择应用点击上传即可自动安装"
        } else {
                var l = 0L;
                chooseApps.forEach {
                    l += it.appSize
                }
                requireView().findViewById<TextView>(R.id.tvChoose).text = "已选:${
                    Formatter.formatShortFileSize(requireContext(),
                        l)
                        .trim()}"
            }
        }

    /**
     * Nothing is injected from the component here.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
    }
}
