/*
 * Shows the activation-code packages fetched by the presenter in a list and hands the tapped one
 * back to the fragment that opened this page. The packages list is shared with the adapter.
 * onGetServerEntity refills it in place and then notifies the adapter, and the click listener
 * reads the same list by position. Once the title bar is laid out, it is pushed below the status
 * bar.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import com.bridezo.cloud_phone.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.databinding.FragmentActivationChoosePackageBinding
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.ActivationPackageAdapter
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

class ChoosePackageFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {

    private var _binding: FragmentActivationChoosePackageBinding? = null

    private val packages = arrayListOf<ActivationCodePackage>()

    /**
     * The adapter is built over the same packages instance, since the cast does not copy it.
     * Changes to packages therefore appear once notifyDataSetChanged runs.
     */
    private val adapter = ActivationPackageAdapter(R.layout.item_activation_package, packages as MutableList<Any>)

    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ChoosePackageFragment()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder().appComponent(appComponent)
            .mineModule(MineModule(this))
            .build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActivationChoosePackageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the title view is attached and has its layout params. The cast requires its
        // parent to be a LinearLayout.
        binding.title.root.post {
            val layoutParams =
                binding.title.root.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(
                0, Utils.getStatusBarSize(requireContext()), 0, 0
            )
            binding.title.root.layoutParams = layoutParams
        }
        binding.title.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.title.tvTitle.text = "选择续时套餐"
        binding.rvPackage.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPackage.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The chosen package goes back to the caller under "packageType" with result code RESULT_OK,
            // and then this page closes.
            bundle.putSerializable("packageType", packages[position])
            setFragmentResult(Activity.RESULT_OK, bundle)
            requireActivity().onBackPressed()
        }

        // Requested after the adapter is attached, so the reply fills a list that is already on
        // screen.
        mPresenter?.requestPackageList()
    }

    override fun onGetServerEntity(data: Any) {
        // Any ArrayList is accepted and cast unchecked to ActivationCodePackage elements. Clearing
        // first keeps a repeated reply from duplicating entries.
        if (data is ArrayList<*>) {
            this.packages.clear()
            this.packages.addAll(data as ArrayList<ActivationCodePackage>)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so later binding access fails at once. The adapter
        // and packages belong to the fragment and outlive a recreated view.
        _binding = null
    }
}
