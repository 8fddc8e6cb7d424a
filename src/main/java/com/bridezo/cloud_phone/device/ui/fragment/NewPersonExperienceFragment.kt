/*
 * Shows new-user experience packages in up to three sections and opens a cash desk page when one
 * is chosen. initData binds three lists to their adapters, sets click handlers that store the
 * chosen package and jump, reports a tracking point, starts the fetch, then observes
 * npePackageData. Each emission clears all three lists, refills them by gameType, and then sets
 * section visibility and refreshes the adapters. The adapters keep the same list instances, so the
 * lists are only changed in place.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.FragmentNewPersonExperienceBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.PackageList
import com.bridezo.cloud_phone.device.ui.NPEHotPackageAdapter
import com.bridezo.cloud_phone.device.ui.NewNPEPackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.npePackageFetch
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.ArrayList

@AndroidEntryPoint
class NewPersonExperienceFragment : Hilt_NewPersonExperienceFragment<CloudPhoneViewModel, FragmentNewPersonExperienceBinding>() {
    /**
     * The package picked last from any section; it is set just before each jump, so the !! there
     * cannot fail.
     */
    private var checkPackage: PackageList? = null
    private val hotPackages: ArrayList<PackageList> = arrayListOf()
    private val hotAdapter: NPEHotPackageAdapter = NPEHotPackageAdapter(hotPackages)
    private val limitPackages: ArrayList<PackageList> = arrayListOf()
    private val limitAdapter: NewNPEPackageAdapter = NewNPEPackageAdapter(limitPackages)
    private val fBuyPackages: ArrayList<PackageList> = arrayListOf()
    private val fBuyAdapter: NewNPEPackageAdapter = NewNPEPackageAdapter(fBuyPackages)

    /**
     * "#0.00" gives two decimals and at least one integer digit, e.g. 9.9 becomes "9.90" and 0.5
     * becomes "0.50".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#0.00")

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Hot packages use a two-column grid; the other two sections are vertical lists.
        binding.rvHot.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rvHot.adapter = hotAdapter

        binding.rvLimit.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvLimit.adapter = limitAdapter

        binding.rvFBuy.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvFBuy.adapter = fBuyAdapter

        ClickUtils.applyGlobalDebouncing(binding.llSingle) {
            // The single card is only visible when hotPackages holds exactly one item, but the
            // list can still be empty before data arrives.
            if (hotPackages.isEmpty()) {
                showMessage("获取新人体验套餐异常，请刷新页面后再试！")
            } else {
                checkPackage = hotPackages[0]
                jumpDeviceActivity("NPE_CASH_DESK", mapOf("checkPackage" to checkPackage!!))
            }
        }

        hotAdapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isFastClick(500L)) return@setOnItemClickListener
            checkPackage = hotPackages[position]
            jumpDeviceActivity("NPE_CASH_DESK", mapOf("checkPackage" to checkPackage!!))
        }
        limitAdapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isFastClick(500L)) return@setOnItemClickListener
            checkPackage = limitPackages[position]
            jumpDeviceActivity("NPE_CASH_DESK", mapOf("checkPackage" to checkPackage!!))
        }
        fBuyAdapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isFastClick(500L)) return@setOnItemClickListener
            checkPackage = fBuyPackages[position]
            jumpDeviceActivity("NPE_CASH_DESK", mapOf("checkPackage" to checkPackage!!))
        }

        viewModel.reportBuryingPoint(BuryingPointBody("新人体验产品页", "product_novice"))

        // Request the new-user packages without a loading indicator
        viewModel.launchSafely(false) { viewModel.npePackageFetch() }

        viewModel.npePackageData.observe(this) {
            hotPackages.clear()
            limitPackages.clear()
            fBuyPackages.clear()
            // Clearing the lists first keeps repeated emissions from piling up entries; it!!
            // throws if null is posted.
            it!!.forEach { pack ->
                when (pack.gameType) {
                    3 -> {
                        binding.tvHot.text = pack.gameTitle
                        hotPackages.addAll(pack.packageList)
                    }

                    98 -> {
                        binding.tvLimit.text = pack.gameTitle
                        limitPackages.addAll(pack.packageList)
                    }

                    99 -> {
                        binding.tvFBuy.text = pack.gameTitle
                        fBuyPackages.addAll(pack.packageList)
                    }
                }
            }
            // One hot package replaces the grid with a single card. Zero or several packages show
            // the grid instead; with zero it is simply empty.
            if (hotPackages.size == 1) {
                binding.llSingle.visibility = View.VISIBLE
                binding.rvHot.visibility = View.GONE
                //展示单个体验卡
                Glide.with(requireActivity())
                    .load(hotPackages[0].iconUrl)
                    .into(binding.ivPackage)
                binding.tvPackage.text = hotPackages[0].title
                ViewUtils.setTextJoined("¥ ", decimalFormat.format(hotPackages[0].salePrice!!), binding.tvPrice)
                // salePrice must be non-null. originPrice falls back to salePrice, so a salePrice
                // of 9.9 with no originPrice shows "¥ 9.90" twice.
                ViewUtils.setTextJoined("¥ ", decimalFormat.format(hotPackages[0].originPrice ?: hotPackages[0].salePrice), binding.tvOriginPrice)
                // Assigning flags replaces every paint flag with strike-through, which clears
                // anti-aliasing; the next line turns it back on.
                binding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOriginPrice.paint.isAntiAlias = true
            } else {
                binding.llSingle.visibility = View.GONE
                binding.rvHot.visibility = View.VISIBLE
                hotAdapter.notifyDataSetChanged()
            }

            // An empty section is hidden, and its adapter is refreshed only when the section is
            // shown.
            binding.llLimit.visibility = if (limitPackages.isEmpty()) View.GONE else {
                limitAdapter.notifyDataSetChanged()
                View.VISIBLE
            }

            binding.llFBuy.visibility = if (fBuyPackages.isEmpty()) View.GONE else {
                fBuyAdapter.notifyDataSetChanged()
                View.VISIBLE
            }
        }
    }

    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("新人体验")
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_person_experience

    companion object {
        fun newInstance(): NewPersonExperienceFragment = NewPersonExperienceFragment()
    }
}
