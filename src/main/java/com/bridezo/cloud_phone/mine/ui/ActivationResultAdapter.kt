/*
 * Shows the result of using activation codes: each row gets the instance name, the code and a
 * status text whose wording and colour come from activateStatus.
 */
package com.bridezo.cloud_phone.mine.ui

import android.graphics.Color
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.UseActivationCode
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActivationResultAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as UseActivationCode
        // A null or empty instancesName is bound as an empty string; any other value is shown
        // unchanged.
        holder.setText(
            R.id.tv_name,
            if (item.instancesName == null || "" == item.instancesName || item.instancesName.isEmpty()) "" else {item.instancesName}
        )
        holder.setText(R.id.tvActivateCodeNo, item.activationCode)
        val tv_result: TextView = holder.getView(R.id.tv_state)
        // This is the default colour for every status: 0, 1 and 2 replace it with their own
        // colours, while 3, 4, 5, 7, 10 and any unlisted value keep it.
        tv_result.setTextColor(Color.parseColor("#FF3E24"))
        tv_result.text = when (item.activateStatus) {
            0 -> {
                tv_result.setTextColor(Color.parseColor("#26BD5F"))
                "激活成功"
            }

            1 -> {
                tv_result.setTextColor(Color.parseColor("#999999"))
                "激活码已过期"
            }

            2 -> {
                tv_result.setTextColor(Color.parseColor("#FFB800"))
                "激活码已使用"
            }

            3 -> {
                "激活码不存在"
            }

            4 -> {
                "设备分配异常"
            }

            5 -> {
                "激活码不匹配"
            }

            7 -> {
                "库存紧张,暂时无法新增！"
            }
            10 -> {
                "激活超时，请重新激活！"
            }
            else -> {
                // Any status not matched above, such as 6 or 8, ends up here and shows the
                // once-only text.
                tv_result.setTextColor(Color.parseColor("#FF3E24"))
                "该类型限一次"
            }
        }

    }
}
