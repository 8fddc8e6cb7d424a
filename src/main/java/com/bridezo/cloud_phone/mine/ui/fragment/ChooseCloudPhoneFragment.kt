/*
 * Shows a pull-to-refresh list of cloud phones the view model reports as authorizable and hands
 * the tapped one back to the caller. `initData` calls `autoRefresh`, which runs the refresh
 * listener. That listener launches `AuthorizeDeviceContinuation`, and the reply arrives through
 * the `canAuthorizeDevices` observer, which rewrites `phoneList`, the same list the adapter draws.
 * A tap returns that device under the key "device" with `RESULT_OK` and closes the fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentChooseCloudPhoneBinding
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.ui.CanAuthorizeDeviceAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.AuthorizeDeviceContinuation
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseCloudPhoneFragment : Hilt_ChooseCloudPhoneFragment<MineViewModel, FragmentChooseCloudPhoneBinding>() {

    companion object {

        fun newInstance() = ChooseCloudPhoneFragment()

    }

    /**
     * The adapter holds this very list, so it is changed in place and then the adapter is
     * notified, never replaced.
     */
    private val phoneList = ArrayList<AuthorizeDevice>()

    private val adapter = CanAuthorizeDeviceAdapter(R.layout.item_choose_cloud_phone, phoneList)

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {

        binding.rvCloudPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvCloudPhone.adapter = adapter
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.srl.setOnRefreshListener {
            // `showLoading` is false because the refresh header already shows progress while the
            // request runs.
            viewModel.launchSafely(showLoading = false, continuation = AuthorizeDeviceContinuation(viewModel, null))
        }
        binding.srl.autoRefresh()
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // Positions match because the adapter renders `phoneList` itself, filtered entries
            // included.
            bundle.putSerializable("device", phoneList[position])
            setFragmentResult(Activity.RESULT_OK, bundle)
            goBack()
        }
        viewModel.canAuthorizeDevices.observe(this) {
            // Runs for every emission, empty or not, so the refresh header always stops spinning.
            binding.srl.finishRefresh()
            if (it.isNotEmpty()) {
                phoneList.clear()
                // Devices whose `replaceFlag` is 1 are left out of the list.
                phoneList.addAll(it.filter { item -> item.replaceFlag != 1 })
                adapter.notifyDataSetChanged()
            } else {
                val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_view, null)
                emptyView.findViewById<TextView>(R.id.tv_tip).text = "没有可授权的云手机哦！"
                // Clearing drops devices from an earlier load, so only the empty view remains.
                phoneList.clear()
                adapter.setEmptyView(emptyView)
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * The cast requires the host activity to be a `DeviceActivity`, and the title is reset each
     * time this fragment becomes visible.
     */
    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("选择授权设备")
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_cloud_phone

}
