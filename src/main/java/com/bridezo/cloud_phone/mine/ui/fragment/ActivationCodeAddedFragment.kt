/*
 * Shows the activation codes handed in by the caller as a list, where each row can be edited or
 * deleted and a clear button empties them all. The adapter is built on the same list object the
 * fragment edits, so every change is a direct change to that list followed by a full adapter
 * refresh. Single edits and deletes broadcast the whole list on EventBus as a "CODE_REFRESH"
 * event. Clearing instead returns the emptied list as a fragment result and closes the page.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import com.bridezo.cloud_phone.common.utils.Utils
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.BaseSupportFragment
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.showEditCodeDialog
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeAddedBinding
import com.bridezo.cloud_phone.mine.ui.ActivationCodeAdapter
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ActivationCodeAddedFragment :
    BaseSupportFragment<BaseViewModel, FragmentActivationCodeAddedBinding>() {
    companion object {
        /**
         * The list is assigned as is, so the caller, this fragment and the adapter all end up
         * sharing one list object.
         */
        fun newInstance(activationCodes: ArrayList<String>): ActivationCodeAddedFragment {

            return ActivationCodeAddedFragment().apply {
                this.activationCodes = activationCodes
            }
        }
    }

    /**
     * Must be set, normally through newInstance, before initData runs, or the first access throws.
     */
    lateinit var activationCodes: ArrayList<String>
    private lateinit var adapter: ActivationCodeAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_activation_code_added
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posted so it runs once the title view is attached and has layout params; the top margin
        // equal to the status bar height pushes the title below the status bar.
        binding.title.root.post {
            val params = binding.title.root.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,
                Utils.getStatusBarSize(requireActivity()),
                0,
                0
            )
            binding.title.root.layoutParams = params
        }
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "已添加的激活码"
        // Debounced, so quick repeated taps open only one confirmation dialog.
        ClickUtils.applyGlobalDebouncing(binding.btnClear) {
            CommonCenterDialog.newInstance(
                requireActivity(),
                "提示",
                false,
                "确定要清空全部激活码吗？",
                object : GroupCallback {
                    override fun callback(value: Int) {
                    }

                    override fun checkCallback(value: Int) {
                    }

                    override fun callback(flag: Boolean) {
                    }

                    // Only this no-argument callback acts. It empties the shared list and passes
                    // it back under "activationCodes" with RESULT_OK before leaving the page.
                    override fun callback() {
                        activationCodes.clear()
                        val result = Bundle()
                        result.putStringArrayList("activationCodes", activationCodes)
                        setFragmentResult(
                            Activity.RESULT_OK,
                            result
                        )
                        goBack()
                    }
                })
                .showDialog()
        }
        @Suppress("UNCHECKED_CAST")
        adapter = ActivationCodeAdapter(R.layout.item_code, activationCodes as MutableList<Any>)
        binding.rvCode.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvCode.adapter = adapter
        adapter.listener = object : ActionButtonListener {
            override fun actionButtonClick(i: Int) {
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun actionButtonClick(operateType: Int, position: Int) {
                // Type 1 opens the edit dialog; every other type is treated as a delete.
                if (operateType == 1) {
                    showEditCodeDialog(
                        requireActivity(),
                        activationCodes[position],
                        object : ResultCallback {
                            override fun callback(newName: String) {
                                // Checks the whole list, the row being edited included. Saving the
                                // unchanged code, for example "A" in ["A","B"], is therefore
                                // rejected as a duplicate.
                                if (activationCodes.contains(newName)) {
                                    showMessage("激活码重复，请检查后重新输入！")
                                    return
                                }
                                activationCodes[position] = newName
                                adapter.notifyDataSetChanged()
                                // Sends the full list joined by commas, for example ["A","B"]
                                // becomes "A,B".
                                EventBus.getDefault()
                                    .post(BaseEvent("CODE_REFRESH", activationCodes.joinToString(",")))
                            }
                        }).showDialog()
                } else {
                    // Removes by value, which deletes the first matching entry; that is the tapped
                    // row whenever the codes are unique.
                    activationCodes.remove(activationCodes[position])
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault()
                        .post(BaseEvent("CODE_REFRESH", activationCodes.joinToString(",")))
                }
            }
        }

    }
}
