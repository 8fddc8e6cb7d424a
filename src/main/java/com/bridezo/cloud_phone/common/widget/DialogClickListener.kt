/*
 * Builds one click listener that can serve two different dialogs, chosen by which constructor
 * creates it. Each constructor stores its five views in the fields first to fifth and sets kind.
 * onClick uses kind to cast the fields back to their real types and hands them, with the clicked
 * view, to either ChoosePhoneModelDialog.showBrandSearch or toggleAlipayBindMode.
 */
package com.bridezo.cloud_phone.common.widget

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

// 两类弹窗共用的点击监听器，kind 决定点击转发给哪个处理函数
class DialogClickListener : View.OnClickListener {

    // kind = 0：转发给 ChoosePhoneModelDialog.showBrandSearch
    constructor(
        tvCheckView: TextView,
        ivResultEmpty: RecyclerView,
        etPhoneBrand: EditText,
        recyclerBrand: RecyclerView,
        etPhoneModel: EditText
    ) {
        kind = 0
        this.first = tvCheckView
        this.second = ivResultEmpty
        this.third = etPhoneBrand
        this.fourth = recyclerBrand
        this.fifth = etPhoneModel
    }

    // kind = 1：转发给 toggleAlipayBindMode
    constructor(
        isQrCode: Ref.BooleanRef,
        ivModifyEmpty: EditText,
        etFriendId: EditText,
        tvModifyCheck: TextView,
        tvQrCheck: TextView
    ) {
        kind = 1
        // This constructor puts its arguments into the slots in a different order. onClick undoes
        // that order, so every slot must keep its current role.
        this.second = isQrCode
        this.third = ivModifyEmpty
        this.fifth = etFriendId
        this.first = tvModifyCheck
        this.fourth = tvQrCheck
    }

    val kind: Int
    val first: TextView
    /**
     * The casts in onClick only work when kind matches the constructor that filled the field.
     */
    val second: Any // RecyclerView（kind=0）或 BooleanRef（kind=1）
    val third: EditText
    val fourth: View // RecyclerView（kind=0）或 TextView（kind=1）
    val fifth: EditText

    override fun onClick(view: View) {
        // Only the two constructors set kind, so it is always 0 or 1, and 1 goes to the else
        // branch.
        when (kind) {
            0 -> {
                ChoosePhoneModelDialog.showBrandSearch(
                    first,
                    second as RecyclerView,
                    third,
                    fourth as RecyclerView,
                    fifth,
                    view
                )
            }

            else -> {
                // Passing second, third, fifth, first and fourth gives back the kind-1 constructor
                // order: isQrCode, ivModifyEmpty, etFriendId, tvModifyCheck, tvQrCheck.
                toggleAlipayBindMode(
                    second as Ref.BooleanRef,
                    third,
                    fifth,
                    first,
                    fourth as TextView,
                    view
                )
            }
        }
    }
}
