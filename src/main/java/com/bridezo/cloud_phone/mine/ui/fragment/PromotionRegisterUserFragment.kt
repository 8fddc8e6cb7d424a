/*
 * Lists the users registered through the current account's promotion and lets the list be narrowed
 * by phone number. initData requests the data from MineViewModel and observes listLiveData, which
 * refills allUsers as the unfiltered copy. registerUsers is the filtered view that the adapter
 * draws from. The keyboard search action rebuilds registerUsers from allUsers and switches between
 * the list and the empty-state layout.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentPromotionRegisterUserBinding
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.bridezo.cloud_phone.mine.ui.RegisterUserAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 推广注册用户
 *
 */
@AndroidEntryPoint
class PromotionRegisterUserFragment :
    Hilt_PromotionRegisterUserFragment<MineViewModel, FragmentPromotionRegisterUserBinding>() {
    /**
     * allUsers keeps the latest full result, and registerUsers is the instance the adapter holds,
     * so both are cleared and refilled in place and never reassigned.
     */
    private val allUsers = arrayListOf<InviteRegisterUser>()
    private val registerUsers = arrayListOf<InviteRegisterUser>()
    @Suppress("UNCHECKED_CAST")
    private val adapter = RegisterUserAdapter(R.layout.item_register_user, registerUsers as MutableList<Any>)
    override fun getLayoutId() = R.layout.fragment_promotion_register_user

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Push the title bar below the status bar
        binding.title.root.post {
            val params = binding.title.root.layoutParams as LinearLayout.LayoutParams
            // The top margin is set to the status bar height, and post delays this until the view
            // has layout params; the cast requires a LinearLayout parent.
            params.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.title.root.layoutParams = params
        }
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "注册用户"
        binding.etNumber.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.hideSoftInput(binding.etNumber)
                    registerUsers.clear()
                    // An empty query restores every user; otherwise only exact matches on
                    // beInvitedPhone are kept, so "138" does not match "13800000000".
                    if (binding.etNumber.text.isNullOrEmpty()) {
                        registerUsers.addAll(allUsers)
                    } else {
                        allUsers.forEach {
                            if (it.beInvitedPhone == binding.etNumber.text.toString()) {
                                registerUsers.add(it)
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // A search with no match hides the list and shows llEmpty instead.
                    if (registerUsers.isEmpty()) {
                        binding.llUser.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    } else {
                        binding.llUser.visibility = View.VISIBLE
                        binding.llEmpty.visibility = View.GONE
                    }
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs.
                    false
                }
                else -> {
                    false
                }
            }
        }
        binding.rvUser.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvUser.adapter = adapter
        viewModel.inviteRegisterUser()
        viewModel.listLiveData.observe(this) {
            // Each emission replaces both lists, so any filter in effect is dropped even though
            // the query text stays in the field.
            allUsers.clear()
            registerUsers.clear()
            allUsers.addAll(it)
            registerUsers.addAll(allUsers)
            adapter.notifyDataSetChanged()
            // Only llUser is set here; llEmpty keeps whatever state the last search left.
            binding.llUser.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance() = PromotionRegisterUserFragment()
    }

}
