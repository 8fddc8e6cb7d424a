/*
 * Lists pre-sale custom packages, lets the user filter them by name and starts a deposit payment
 * for one of them. newInstance fills two lists: allCustomPackages is the unfiltered source, and
 * customPreSalePackages is what the adapter shows. Each edit of the search box rebuilds the shown
 * list from the source. A pay tap on a row records that package and opens the deposit dialog. The
 * dialog's callback stores the pay way and calls buildPayOrder, which sends the order through
 * MinePresenter. jump2PayResult opens the result screen with the inherited orderNo and the same
 * pay way.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.common.base.DoubleElevenPayCallback
import com.bridezo.cloud_phone.databinding.FragmentDoubleElevenBuyCustomPackageBinding
import com.bridezo.cloud_phone.mine.PreSalePackage
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.DoubleElevenPackageAdapter
import com.bridezo.cloud_phone.mine.ui.dialog.DoubleElevenPayDepositDialog
import com.haife.mcas.di.component.AppComponent
import java.util.Locale

class DoubleElevenBuyCustomPackageFragment : BasePayFragment<MinePresenter>(),MineContract.View {
    private var _binding: FragmentDoubleElevenBuyCustomPackageBinding? = null
    private val binding get() = _binding!!
    /**
     * This is the default title; newInstance overwrites it.
     */
    private var channel = "定制型套餐-B"
    /**
     * This list is the filter source and is never filtered itself.
     */
    private val allCustomPackages = arrayListOf<PreSalePackage>()
    private val customPreSalePackages = arrayListOf<PreSalePackage>()
    /**
     * The adapter holds this very list, so it is changed in place and then notified rather than
     * replaced.
     */
    private val customPreSalePackageAdapter = DoubleElevenPackageAdapter(customPreSalePackages)

    /**
     * Set on a pay tap; buildPayOrder dereferences it with !!, so it must run after a row has been
     * chosen.
     */
    private var checkDepositOrder: PreSalePackage? = null

    /**
     * The dialog callback overwrites this before buildPayOrder, and jump2PayResult reads it later.
     */
    var payWays:Int=3

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDoubleElevenBuyCustomPackageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.title.tvTitle.text = channel
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.rvPackage.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPackage.adapter = customPreSalePackageAdapter
        customPreSalePackageAdapter.setOnPayButtonClickListener(object :
            DoubleElevenPackageAdapter.OnPayButtonClick {
            override fun doPayDeposit(position: Int) {
                // The position indexes the shown, filtered list, so it picks the row the user
                // actually tapped.
                checkDepositOrder = customPreSalePackages[position]

                DoubleElevenPayDepositDialog.newInstance(requireContext(), checkDepositOrder!!,object:
                    DoubleElevenPayCallback{
                    override fun payDeposit(payWay: Int) {
                        // The pay way is stored before the order is built, because the order
                        // request and the result screen both read payWays.
                        payWays=payWay
                        buildPayOrder()
                    }

                }).showDialog()
            }

        })


        binding.ivClear.setOnClickListener {
            // Setting empty text fires onTextChanged, which restores the full list.
            binding.etSearch.setText("")
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The shown list is rebuilt from scratch on each change. Both sides are uppercased
                // with Locale.ROOT, so the query "vip" matches a package named "Vip-A", since
                // "VIP" is in "VIP-A".
                customPreSalePackages.clear()
                if (binding.etSearch.text.isNullOrEmpty()) {
                    customPreSalePackages.addAll(allCustomPackages)
                } else {
                    allCustomPackages.forEach { psp ->
                        if (psp.vipName.uppercase(Locale.ROOT)
                                .contains(binding.etSearch.text.toString().uppercase(Locale.ROOT))
                        ) {
                            customPreSalePackages.add(psp)
                        }
                    }
                }

                // The hint also shows when the full list itself is empty.
                binding.tvSearchEmpty.isVisible = customPreSalePackages.isEmpty()

                // Every row is redrawn, because the whole list may have changed.
                customPreSalePackageAdapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }



    companion object {
        @JvmStatic
        fun newInstance(
            channel: String,
            customPreSalePackages: ArrayList<PreSalePackage>
        ): DoubleElevenBuyCustomPackageFragment {
            return DoubleElevenBuyCustomPackageFragment().apply {
                this.channel = channel
                // The entries are copied into two separate lists, so filtering the shown one never
                // touches the source or the caller's list.
                this.allCustomPackages.clear()
                this.allCustomPackages.addAll(customPreSalePackages)
                this.customPreSalePackages.clear()
                this.customPreSalePackages.addAll(customPreSalePackages)
            }
        }
    }
    override fun buildPayOrder() {
        // Only the package id, its deposit and the chosen pay way vary here; the other arguments
        // are fixed.
        mPresenter?.requestBuildDoubleElevenPayOrder(checkDepositOrder!!.id,checkDepositOrder!!.deposit,1,payWays,null,6,null,1)
    }

    override fun jump2PayResult() {
        // This throws if the inherited orderNo is still null. The pay way goes along to the result
        // screen.
        start(DoubleElevenPayResultFragment.newInstance(orderNo!!,payWays))
    }

    /**
     * Successful requests of this kind need no handling on this screen.
     */
    override fun onRequestSuccess(data: Any) {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
