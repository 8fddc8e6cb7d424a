/*
 * Shows a dialog with one row for each team in TEAM_NAMES. The title comes from mode. Rows whose
 * index is in selectedTeamIndexes are greyed out and disabled. Tapping any other row sends that
 * row's index to callback and closes the dialog. initView reads mode, selectedTeamIndexes and
 * callback, so newInstance sets them on the new dialog before its view is built.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R

// 冠军 / 亚军 / 季军球队选择弹窗
class TeamSelectDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {
        /**
         * The index sent to callback is the position in this array; for example, tapping 英格兰 sends
         * 2.
         */
        val TEAM_NAMES = arrayOf("法国", "西班牙", "英格兰", "阿根廷")
        /**
         * initView indexes this array with mode directly, so a mode outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        private val MODE_TITLES = arrayOf("请选择冠军", "请选择亚军", "请选择季军")

        // mode：0=冠军 1=亚军 2=季军
        // selectedTeamIndexes：不可选的球队索引，对应项置灰且不可点击
        // callback：选中球队后回调该球队的索引
        fun newInstance(
            mContext: Context,
            mode: Int,
            selectedTeamIndexes: Set<Int> = emptySet(),
            callback: (Int) -> Unit
        ) =
            TeamSelectDialog(mContext).also {
                it.mode = mode
                it.selectedTeamIndexes = selectedTeamIndexes
                it.callback = callback
            }
    }

    private var mode = 0
    private var selectedTeamIndexes: Set<Int> = emptySet()
    private var callback: ((Int) -> Unit)? = null

    override fun initView() {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_team_select, null)
                .apply {
                    findViewById<TextView>(R.id.tv_team_select_title).text = MODE_TITLES[mode]
                    findViewById<ImageView>(R.id.iv_close)
                        .setOnClickListener { dismissDialog() }
                    val container = findViewById<LinearLayout>(R.id.ll_teams_container)
                    // Rows are added in array order, so each row's position in the container
                    // equals its team index.
                    TEAM_NAMES.forEachIndexed { index, teamName ->
                        container.addView(createTeamItem(teamName, index))
                    }
                }

        setContentView(view, true, 0.8f)
    }

    private fun createTeamItem(teamName: String, teamIndex: Int): android.view.View {
        val item = LayoutInflater.from(mContext).inflate(R.layout.item_component_list_team, null)
        val tvName = item.findViewById<TextView>(R.id.tv_team_name)
        val ivCheck = item.findViewById<ImageView>(R.id.iv_team_check)
        val divider = item.findViewById<android.view.View>(R.id.line)

        tvName.text = teamName

        // 最后一项隐藏底部分割线
        if (teamIndex == TEAM_NAMES.size - 1) {
            divider.visibility = android.view.View.GONE
        }

        // Disabled rows never get a click listener, so callback can never fire for them; with {0,
        // 1}, only 英格兰 and 阿根廷 can be tapped.
        if (selectedTeamIndexes.contains(teamIndex)) {
            tvName.setTextColor(android.graphics.Color.parseColor("#6B878787"))
            ivCheck.setImageResource(R.drawable.ic_component_fill_check)
            ivCheck.alpha = 0.5f
            item.isEnabled = false
        } else {
            item.setOnClickListener {
                // If callback was never set it stays null, and the tap only dismisses the dialog.
                callback?.invoke(teamIndex)
                dismissDialog()
            }
        }

        return item
    }
}
