/*
 * A settings screen for the cloud phone that keeps two kinds of settings. Local display and
 * control options are read from SPUtils on entry and written back on every change. Mic, camera,
 * sound, full screen and the concurrent operator count are user fields: changes go out through
 * viewModel.updateUser, and the values from userInfoData are cached in SPUtils before they are
 * shown. initData wires every control and then requests user info, and the observer attaches the
 * server-backed switch listeners only after a delay. Sidebar menu items sit in a draggable
 * four-column grid, and a save button serializes the edited list back into SIDEBAR_MENU.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CenterSelectDialog
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.showAutoScreenRotationDialog
import com.bridezo.cloud_phone.common.widget.showExitControlDialog
import com.bridezo.cloud_phone.common.widget.showQuickCopyDialog
import com.bridezo.cloud_phone.common.widget.showTogetherActionDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneSettingBinding
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mine.ui.SidebarMenuAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudPhoneSettingFragment :
    Hilt_CloudPhoneSettingFragment<MineViewModel, FragmentCloudPhoneSettingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_phone_setting
    }

    /**
     * How many people may operate at once, kept 1-based. It is set from user data, from the
     * SP_AT_ONCE_ACTION cache or from authorizeCountData. The picker preselects authorizeCount -
     * 1, so a value of 3 checks "3人" at index 2.
     */
    private var authorizeCount = 1

    /**
     * Each switch turns its boolean into "1" or "0" and sends an UpdateUserBody with only that one
     * field set. It is called from delayed posts in both branches of the userInfoData observer, so
     * none of these listeners is registered while the initial states are being applied.
     */
    private fun initCheckListener() {
        binding.sblMic.setSwitchButtonCheckedListener {
            viewModel.updateUser(UpdateUserBody(isMic = if (it) "1" else "0"))
        }
        binding.sblCamera.setSwitchButtonCheckedListener {
            viewModel.updateUser(UpdateUserBody(isCamera = if (it) "1" else "0"))
        }
        binding.sblSound.setSwitchButtonCheckedListener {
            viewModel.updateUser(UpdateUserBody(isVoice = if (it) "1" else "0"))
        }
        binding.sblFull.setSwitchButtonCheckedListener {
            viewModel.updateUser(UpdateUserBody(isFull = if (it) "1" else "0"))
        }
    }

    /**
     * Applies server values to the switches. Only the exact string "1" counts as on, so null or
     * any other value leaves a switch off. A null authorizeCount falls back to 1.
     */
    private fun initUserData(
        data: LoginUserData
    ) {
        binding.sblMic.setSwitchButtonChecked(data.isMic == "1")
        binding.sblCamera.setSwitchButtonChecked(data.isCamera == "1")
        binding.sblSound.setSwitchButtonChecked(data.isVoice == "1")
        binding.sblFull.setSwitchButtonChecked(data.isFull == "1")
        authorizeCount = data.authorizeCount ?: 1
        binding.tvActionCount.text = "${authorizeCount}人"
        // Attach the switch listeners only after the initial states have been applied
        Handler(Looper.getMainLooper()).postDelayed({
            initCheckListener()
        }, 500)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "云手机设置"
        // Local switches are restored with their own defaults: quick copy and exit control default
        // to on, and input method, auto adsorption and screen rotation default to off.
        binding.sblInputMethod.setSwitchButtonChecked(
            SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT", false)
        )
        binding.sblQuickCopy.setSwitchButtonChecked(
            SPUtils.getInstance().getBoolean("QUICK_COPY", true)
        )
        binding.sblAutoAdsorption.setSwitchButtonChecked(
            SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)
        )
        binding.sblExitControl.setSwitchButtonChecked(
            SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)
        )
        binding.sblScreenRotation.setSwitchButtonChecked(
            SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
        )
        // The area row is shown only while auto adsorption is on. The listener below keeps the row
        // in step with each later toggle.
        binding.llArea.visibility =
            if (binding.sblAutoAdsorption.isChecked()) View.VISIBLE else View.GONE
        binding.sblQuickCopy.setSwitchButtonCheckedListener {
            SPUtils.getInstance().put("QUICK_COPY", it)
        }
        binding.sblInputMethod.setSwitchButtonCheckedListener {
            SPUtils.getInstance().put("SP_USE_PHONE_INPUT", it)
        }
        binding.sblAutoAdsorption.setSwitchButtonCheckedListener {
            SPUtils.getInstance().put("AUTO_ADSORPTION", it)
            binding.llArea.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.sblExitControl.setSwitchButtonCheckedListener {
            SPUtils.getInstance().put("EXIT_CONTROL", it)
        }
        binding.sblScreenRotation.setSwitchButtonCheckedListener {
            SPUtils.getInstance().put("AUTO_SCREEN_ROTATION", it)
        }
        binding.sblQuickCopy.setHelpClickListener {
            showQuickCopyDialog(requireActivity()).showDialog()
        }
        binding.sblExitControl.setHelpClickListener {
            showExitControlDialog(requireActivity()).showDialog()
        }
        binding.sblScreenRotation.setHelpClickListener {
            showAutoScreenRotationDialog(requireActivity()).showDialog()
        }
        ClickUtils.applyGlobalDebouncing(binding.ivHelp3) {
            showTogetherActionDialog(requireActivity()).showDialog()
        }
        // This is a var because the dialog callback overwrites it, so reopening the dialog
        // preselects the last choice. For example, a stored 2 shows "标清" and preselects index 2.
        // Any value outside 0–4 is displayed as "流畅".
        var defaultDefinition = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        binding.llDefaultDefinition.setRightText(
            when (defaultDefinition) {
                0 -> "自动"
                1 -> "流畅"
                2 -> "标清"
                3 -> "高清"
                4 -> "超清"
                else -> "流畅"
            }
        )
        ClickUtils.applyGlobalDebouncing(binding.llDefaultDefinition) {
            CenterSelectDialog.newInstance(
                requireActivity(),
                title = "默认清晰度",
                selectData = arrayListOf("自动", "流畅", "标清", "高清"),
                checkPosition = defaultDefinition
            ) { definition, index ->
                defaultDefinition = index
                binding.llDefaultDefinition.setRightText(definition)
                SPUtils.getInstance().put("DEFAULT_DEFINITION", index)
            }.showDialog()
        }
        // Picking index 2 sends authorizeCount = 3. The label is not changed here; tvActionCount
        // only changes when authorizeCountData emits.
        ClickUtils.applyGlobalDebouncing(binding.llActionCount) {
            CenterSelectDialog.newInstance(
                requireActivity(),
                title = "同时可操作人数",
                selectData = arrayListOf("1人", "2人", "3人", "4人"),
                checkPosition = authorizeCount - 1
            ) { _, index ->
                viewModel.updateUser(UpdateUserBody(authorizeCount = index + 1))
            }.showDialog()
        }

        // The refresh interval is stored in milliseconds: 5000 checks slow, 3000 checks middle,
        // and any other value, such as 2000, checks fast.
        val refreshSpeed = SPUtils.getInstance().getLong("SP_REFRESH_SPEED", 5000)
        if (refreshSpeed == 5000L) {
            binding.rbSlow.isChecked = true
        } else if (refreshSpeed == 3000L) {
            binding.rbMiddle.isChecked = true
        } else {
            binding.rbFast.isChecked = true
        }
        // Middle and slow are saved at once. Any other id, meaning fast, first asks for
        // confirmation and only then stores 2000.
        binding.rgRefresh.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMiddle -> {
                    SPUtils.getInstance().put("SP_REFRESH_SPEED", 3000L)
                }

                R.id.rbSlow -> {
                    SPUtils.getInstance().put("SP_REFRESH_SPEED", 5000L)
                }

                else -> {
                    CommonTipDialog.newInstance(
                        requireActivity(),
                        titleStr = "提示",
                        contentStr = "未连接WiFi的情况下，云手机预览刷新速度将会加剧手机流量的消耗，是否确认修改？",
                        canTouchClose = false,
                        callback = object : GroupCallback {
                            override fun callback(confirm: Boolean) {
                                if (confirm) {
                                    SPUtils.getInstance().put("SP_REFRESH_SPEED", 2000L)
                                } else {
                                    // On cancel, the radio button that matches the stored speed is
                                    // checked again, which undoes the visible choice. Checking it
                                    // runs this listener again, which rewrites the same stored
                                    // value.
                                    val speed =
                                        SPUtils.getInstance().getLong("SP_REFRESH_SPEED", 5000)
                                    if (speed == 5000L) {
                                        binding.rbSlow.isChecked = true
                                    } else if (speed == 3000L) {
                                        binding.rbMiddle.isChecked = true
                                    } else {
                                        binding.rbFast.isChecked = true
                                    }
                                }
                            }
                        }
                    ).showDialog()
                }
            }
        }
        // Display area is stored as 1 for normal and 0 for less. Any other stored value leaves
        // both buttons unchecked.
        val area = SPUtils.getInstance().getInt("SP_DISPLAY_AREA", 1)
        when (area) {
            1 -> binding.rbNormal.isChecked = true
            0 -> binding.rbLess.isChecked = true
        }
        binding.rgArea.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbLess -> {
                    SPUtils.getInstance().put("SP_DISPLAY_AREA", 0)
                }

                R.id.rbNormal -> {
                    SPUtils.getInstance().put("SP_DISPLAY_AREA", 1)
                }
            }
        }

        // The menu is laid out four items per row, which is why dragging below is allowed in all
        // four directions rather than only up and down.
        binding.rvMenu.layoutManager = GridLayoutManager(requireActivity(), 4)
        // The menu list comes from the SIDEBAR_MENU JSON that the save button writes, so edits
        // saved there show up on the next visit.
        val menus = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"), SidebarMenuData::class.java
        ).menus

        val menuAdapter = SidebarMenuAdapter(R.layout.item_sidebar_menu, menus)
        menuAdapter.draggableModule.isDragEnabled = true
        // listener is a property initialized during construction, so it already exists when
        // initData registers it here.
        menuAdapter.draggableModule.setOnItemDragListener(listener)
        menuAdapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        )
        binding.rvMenu.adapter = menuAdapter
        // A click flips the item's open flag in memory only and redraws the whole list. Nothing is
        // stored until the save button is pressed, which is why that button is made visible here.
        menuAdapter.setOnItemClickListener { _, _, position ->
            menuAdapter.data[position].apply {
                open = !open
            }
            menuAdapter.notifyDataSetChanged()
            if (binding.tvSave.visibility == View.GONE) {
                binding.tvSave.visibility = View.VISIBLE
            }
        }

        binding.tvSave.setOnClickListener {
            // The adapter data is copied into a new ArrayList before wrapping, so both the current
            // order and each item's open flag are written as JSON. The button is hidden again
            // until the next click or drag.
            val datas = ArrayList(menuAdapter.data)
            SPUtils.getInstance().put("SIDEBAR_MENU", Gson().toJson(SidebarMenuData(datas)))
            binding.tvSave.visibility = View.GONE
        }
        // The result arrives through userInfoData, observed just below; the false argument is
        // passed to launchSafely unchanged.
        viewModel.launchSafely(false, { viewModel.userInfo() })

        // With no user data, the switches fall back to the cached SP_USE_* and SP_AT_ONCE_ACTION
        // values. With data, those caches are updated first and the values are then applied
        // through initUserData. In both cases the loading overlay is hidden 500 ms later.
        viewModel.userInfoData.observe(this, Observer { userData ->
            if (userData == null) {
                binding.sblMic.setSwitchButtonChecked(
                    SPUtils.getInstance().getBoolean("SP_USE_MIC", true)
                )
                binding.sblCamera.setSwitchButtonChecked(
                    SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)
                )
                binding.sblSound.setSwitchButtonChecked(
                    SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)
                )
                binding.sblFull.setSwitchButtonChecked(
                    SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)
                )
                authorizeCount = SPUtils.getInstance().getInt("SP_AT_ONCE_ACTION", 1)
                binding.tvActionCount.text = "${authorizeCount}人"
                // This branch attaches the switch listeners 300 ms after applying the cached
                // states, while initUserData waits 500 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    initCheckListener()
                }, 300)
            } else {
                SPUtils.getInstance().put("SP_USE_MIC", userData.isMic == "1")
                SPUtils.getInstance().put("SP_USE_CAMERA", userData.isCamera == "1")
                SPUtils.getInstance().put("SP_USE_SOUND", userData.isVoice == "1")
                SPUtils.getInstance().put("SP_USE_FILL_SCREEN", userData.isFull == "1")
                SPUtils.getInstance().put("SP_AT_ONCE_ACTION", userData.authorizeCount ?: 1)
                initUserData(userData)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding.llLoading.visibility = View.GONE
            }, 500)
        })

        viewModel.authorizeCountData.observe(this, Observer {
            // A value of -1 falls back to the cached SP_AT_ONCE_ACTION count; any other value is
            // used as is. The label is refreshed either way.
            authorizeCount = if (it != -1) it!! else SPUtils.getInstance().getInt("SP_AT_ONCE_ACTION", 1)
            binding.tvActionCount.text = "${authorizeCount}人"
        })
    }

    companion object {
        fun newInstance(): CloudPhoneSettingFragment {
            return CloudPhoneSettingFragment()
        }
    }
    var listener: OnItemDragListener = DragListener(this)
    /**
     * Keeps a reference to the fragment only to reach its binding when a drag ends.
     */
    private class DragListener(private val fragment: CloudPhoneSettingFragment) : OnItemDragListener {
        // Fades the dragged item's background from white to a light grey (245, 245, 245) over 300
        // ms to mark it as lifted.
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val animator = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
            animator.addUpdateListener {
                holder.itemView.setBackgroundColor(it.animatedValue as Int)
            }
            animator.setDuration(300)
            animator.start()
        }

        // Does nothing on each move; only the start and end of a drag react.
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }

        // Runs the start animation in reverse, from light grey back to white over 300 ms. It also
        // shows the save button so the order left by the drag can be stored.
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val animator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
            animator.addUpdateListener {
                holder.itemView.setBackgroundColor(it.animatedValue as Int)
            }
            animator.setDuration(300)
            animator.start()
            if (fragment.binding.tvSave.visibility == View.GONE) {
                fragment.binding.tvSave.visibility = View.VISIBLE
            }
        }
    }
}
