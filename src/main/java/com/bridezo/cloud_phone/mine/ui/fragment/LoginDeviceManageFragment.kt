/*
 * Shows the login-device management screen: a pull-to-refresh list backed by a fixed six-entry
 * integer list, where tapping an item opens a delete confirmation dialog and confirming removes
 * that entry. Load-more is turned off, and a pull only plays the refresh header for 1.5 seconds,
 * so no data is fetched here.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.common.widget.showDeleteLoginDeviceDialog
import com.bridezo.cloud_phone.databinding.FragmentManageLoginDeviceBinding
import com.bridezo.cloud_phone.mine.ui.LoginDeviceAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginDeviceManageFragment : Hilt_LoginDeviceManageFragment<MineViewModel, FragmentManageLoginDeviceBinding>() {

    companion object {
        fun newInstance() = LoginDeviceManageFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manage_login_device
    }

    override fun initData(savedInstanceState: Bundle?) {

        binding.title.tvTitle.text = "登录设备管理"
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.srl.run {
            setRefreshHeader(CloudPhoneHeader(requireActivity()))
            // With both load-more switches off, pull-down refresh is the only gesture left.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableLoadMore(false)
            setOnRefreshListener {
                // Nothing is reloaded; finishRefresh(1500) closes the header after a 1500 ms
                // delay.
                binding.srl.finishRefresh(1500)
            }
        }
        val list = arrayListOf(0, 1, 2, 3, 4, 5)
        // The adapter gets the same list object that the delete callback edits, so a removeAt
        // there changes what the adapter draws next.
        val loginDeviceAdapter = LoginDeviceAdapter(R.layout.item_login_device, list)
        loginDeviceAdapter.itemCallback = { _, position ->
            val deleteDialog = showDeleteLoginDeviceDialog(requireActivity(), object : GroupCallback {
                override fun callback() {
                    // position is the one passed by the item callback; the list is changed before
                    // notifyItemRemoved so the adapter sees the new size.
                    list.removeAt(position)
                    loginDeviceAdapter.notifyItemRemoved(position)
                    showMessage("确认删除")
                }

            })
            deleteDialog.showDialog()
        }
        binding.rvData.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = loginDeviceAdapter
        }
    }
}
