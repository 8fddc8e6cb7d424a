/*
 * Lets the user switch between accounts saved in preferences under QUICK_SWITCH_ACCOUNT, or add a
 * new one. initData loads the saved list, marks the signed-in account, shows the list with an
 * "add" footer, and on a row tap calls quickLogin with that account's stored credentials. A true
 * result from loginLiveData finishes every open activity and restarts MainActivity. Any other
 * result sends the user to AddAccountFragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ButtonClickListener
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.databinding.FragmentAccountManageBinding
import com.bridezo.cloud_phone.databinding.LayoutAddAccountBinding
import com.bridezo.cloud_phone.mine.Account
import com.bridezo.cloud_phone.mine.ui.QuickAccountAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.AccountListTypeToken
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * 切换账号: 登录过的账号 (QUICK_SWITCH_ACCOUNT) 一键切换, 或添加新账号
 */
@AndroidEntryPoint
class AccountManageFragment : Hilt_AccountManageFragment<MineViewModel, FragmentAccountManageBinding>() {

    /**
     * Holds only Account objects here. The row position from the switch listener is used as an
     * index into this list.
     */
    private val accounts = ArrayList<Any>()
    private val adapter by lazy { QuickAccountAdapter(R.layout.item_quick_account, accounts) }

    companion object {
        fun newInstance() = AccountManageFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_account_manage

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.tvTitle.text = "切换账号"
        binding.title.ivBack.setOnClickListener { goBack() }
        // Used both to mark the signed-in row and as the argument for AddAccountFragment.
        val currentId = SPUtils.getInstance().getInt("SP_USER_ID")
        // Gson gives null when nothing is stored, and then the list shows only the footer.
        val saved: ArrayList<Account>? =
            Gson().fromJson(SPUtils.getInstance().getString("QUICK_SWITCH_ACCOUNT"), AccountListTypeToken().type)
        saved?.forEach {
            // isCurrent is recalculated on every load, so only the account matching SP_USER_ID is
            // marked.
            it.isCurrent = it.id == currentId
            accounts.add(it)
        }
        binding.rvAccount.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAccount.adapter = adapter
        val footer = LayoutAddAccountBinding.inflate(layoutInflater, binding.rvAccount, false)
        footer.flAdd.setOnClickListener { start(AddAccountFragment.newInstance(currentId)) }
        adapter.addFooterView(footer.root)
        adapter.switchAccountListener = object : ButtonClickListener {
            override fun onButtonClick(position: Int) {
                val account = accounts[position] as Account
                viewModel.launchSafely(true) {
                    // A missing stored password is sent as an empty string.
                    viewModel.quickLogin(account.id.toString(), account.uuid, account.password ?: "")
                }
            }
        }
        viewModel.loginLiveData.observe(this) {
            if (it == true) {
                // Every open activity is finished before MainActivity starts.
                // FLAG_ACTIVITY_NEW_TASK lets it start as a new task.
                ActivityUtils.finishAllActivities()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                // 405: the saved login no longer holds, so that account signs in again.
                start(AddAccountFragment.newInstance(currentId))
            }
        }
    }
}
