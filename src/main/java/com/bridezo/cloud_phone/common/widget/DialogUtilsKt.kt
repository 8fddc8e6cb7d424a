/*
 * Builds each dialog the app shows through top-level functions. Each one asks CenterCommonDialog,
 * CommonBottomDialog or LoadingDialog for an instance over a layout, fills in text, wires click
 * listeners and returns the dialog to the caller. Most of them call initView() before reading
 * customView or view. Buttons call dismissDialog() and then, or in a few places before, the
 * caller's callback, so the order decides whether the callback runs with the dialog still open.
 * Input dialogs check their EditText contents, report the first problem in a centered toast and
 * keep the dialog open; the values reach the callback only once every check passes. isIDNumber and
 * generateAgreementSp serve the certification and agreement dialogs, and a few dialogs keep flags
 * in SPUtils or in local variables that their listeners share.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CredentialCallback
import com.bridezo.cloud_phone.common.base.DismissListener
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.PayWayChooseCallBack
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.base.VoidCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.mine.RedEnvelopeRecordData
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import app.listeners.TouchFeedbackListener

/**
 * 生成用户协议SpannableString
 */
private fun generateAgreementSp(context: Context, tv: TextView, text: String): SpannableString {
    // Spans are set on this copy while the plain text is searched, so every index found in text is
    // the same position in ss.
    val ss = SpannableString(text)

    // Search cursor. After each match it moves past the marker, so the next indexOf only scans the
    // rest of the text, and the loop ends at the first search that finds nothing.
    var startIndex = 0
    while (true) {
        val start = text.indexOf("《示例云手机服务协议》", startIndex)
        if (start > -1) {
            // 11 is the length of the marker string including both title brackets, so the span
            // covers exactly the marker. For example, a marker found at index 5 gets a span over 5
            // until 16, and the next search starts at 16.
            startIndex = start + 11
            // QMUITouchableSpan is given the text view plus theme attributes for normal and
            // pressed text and background colours. A click on the span opens WebViewActivity with
            // the title extra "vip".
            ss.setSpan(object :
                QMUITouchableSpan(tv, R.attr.login_span_color, R.attr.login_span_color_pressed, R.attr.login_span_bg_color, R.attr.login_span_bg_color_pressed) {
                override fun onSpanClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", "vip")
                    context.startActivity(intent)
                }
            }, start, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // No further match. Text that never contains the marker comes back as a
            // SpannableString with no spans at all.
            break
        }
    }
    return ss
}

/**
 * 身份证号码有效性校验（15位或18位，18位时校验最后一位）
 */
fun isIDNumber(idNum: String?): Boolean {
    // Null and empty input are rejected before the regex runs.
    if (idNum.isNullOrEmpty()) return false
    // 校验范围是1-9 第一位为非0数字
    // 第二位到第6位一定是数字（地区码）
    // 第七位到10位为年份，以18、19或者20开头
    // 11到12位一定是01-12月
    // 13到14位一定是 01-31
    // 15到17位为序号 可以是任意数字
    // 18位为校验码，为数字或者X
    val regx = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)"
    
    // The pattern accepts two shapes. One is 18 characters: a region code starting 1-9, a year
    // starting 18, 19 or 20, month 01-12, a day part, three digits and a final digit or X/x. The
    // other is 15 digits with a two-digit year and no check character.
    val flag = Regex(regx).matches(idNum)
    // Any non-match returns false here, and a 15-character match returns true without any
    // checksum. Only 18-character matches go on to the check-character test.
    if (!flag || idNum.length != 18) return flag
    
    try {
        // The try covers the digit parsing below; any exception ends in false.
        var ai = idNum.toCharArray()
        // 前17位的加权因子
        val Ai = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // 余数对应的校验码
        val Bi = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")
        
        // 根据前17位计算获得
        var sum = 0
        // Weighted sum of the first 17 characters. Each one is parsed as a digit and multiplied by
        // the weight at the same index in Ai.
        for (i in 0 until 17) {
            val aiStr = ai[i].toString()
            sum += Integer.parseInt(aiStr) * Ai[i]
        }
        
        // 计算模 对应下标数组的[余数]的值
        val residue = sum % 11
        // The remainder 0-10 indexes the 11 check characters in Bi. For example, a sum of 189
        // gives 189 % 11 = 2, so the expected last character is Bi[2], "X".
        var ar = Bi[residue]
        val str18 = ai[17].toString()
        
        // Compared ignoring case, so a lowercase x is accepted where X is expected. On a mismatch
        // both sides are upper-cased only for the printed message.
        if (!ar.equals(str18, ignoreCase = true)) {
            ar = ar.toString().uppercase()
            val str18Upper = ai[17].toString().uppercase()
            println("身份证最后一位:" + str18Upper + "错误,正确的应该是:" + ar)
            return false
        }
        
        // Both the regex and the check character matched.
        return true
    } catch (e: Exception) {
        // Prints the stack trace and the input to standard output and reports the number as
        // invalid.
        e.printStackTrace()
        println("异常:" + idNum)
        return false
    }
}

/**
 * 显示一个设备激活的Loading弹窗
 */
fun showActivationLoading(context: Context, successNum: Int, onDismissListener: DialogInterface.OnDismissListener): LoadingDialog {
    // The layout, 0.7f, false and the dismiss listener go straight to LoadingDialog.newInstance.
    // initView() is called before view is used to look up the message TextView.
    return LoadingDialog.newInstance(context, R.layout.dialog_activation_loading, 0.7f, false, onDismissListener).apply {
        initView()
        // The time estimate only appears above 5. successNum 8 puts "（大约需要8秒）" into the message,
        // while 5 or less shows just the activating text and the do-not-close warning.
        view.findViewById<TextView>(R.id.tv_loading_msg).text =
            "正在激活设备" + (if(successNum > 5) "（大约需要${successNum}秒）" else "") + "，请勿关闭弹窗"
    }
}

/**
 * 显示一个协议更新的弹窗
 */
fun showAgreementUpdateDialog(context: Context, callback: GroupCallback): CenterCommonDialog {

    // The confirm button is the only control wired here; it dismisses first and then invokes
    // callback.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_user_agreement_update, false).apply {
        initView()
        val view = customView

        val contentTV = view.findViewById<QMUISpanTouchFixTextView>(R.id.content)
        // setMovementMethodDefault is set on the QMUI text view before the spanned text is
        // assigned, so taps reach the touchable spans.
        contentTV.setMovementMethodDefault()
        val text = context.getString(R.string.agreement_update)
        // Every occurrence of the service agreement title in the resource string becomes a
        // clickable span that opens WebViewActivity.
        val ss = generateAgreementSp(context, contentTV, text)

        contentTV.text = ss

        val confirm = view.findViewById<QMUIRoundButton>(R.id.confirm)
        confirm.setOnClickListener {
            dismissDialog()
            callback.callback()
        }
    }
}

/**
 * Read-only explanation on the shared dialog_tip layout. Title and content are replaced, and
 * confirm only dismisses.
 */
fun showAutoScreenRotationDialog(context: Context):CenterCommonDialog = CenterCommonDialog.newInstance(
    context,
    R.layout.dialog_tip,
    true
).apply {

        initView()

    val view = customView

    view.findViewById<TextView>(R.id.title).text = "真机横竖屏切换跟随云手机"

    view.findViewById<TextView>(R.id.content).text =
        "开启此功能后，真机的横竖屏跟随云手机画面的横竖屏变化，自动旋转功能将不可使用！"

    view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
        dismissDialog()
    }
}

/**
 * 显示绑定支付宝的弹窗
 */
fun showBindAlipayDialog(context: Context, callback: (String,String) -> Unit): CenterCommonDialog {

    // Collects a real name plus either a phone number or an email-style account. Both strings
    // reach callback only after they pass the checks on confirm.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_bind_alipay
    ).apply {
        initView()
        val view = customView

        view.findViewById<TextView>(R.id.tv_dialog_title).text = "支付宝绑定"
        val tipsTV = view.findViewById<TextView>(R.id.tv_desc)
        tipsTV.text = "为保障您提现的资金安全，请认真检查您输入的真实姓名及支付宝绑定的手机号码！"

        val nameET = view.findViewById<EditText>(R.id.name)
        val phoneET = view.findViewById<EditText>(R.id.phone)
        val alipayEt = view.findViewById<EditText>(R.id.alipay)


        val switchTV = view.findViewById<TextView>(R.id.tv_switch)

        // Made visible because this dialog offers two binding modes; the certification dialog,
        // which shares the layout, leaves it untouched.
        switchTV.visibility = View.VISIBLE

        // 手机号输入限制
        phoneET.hint = "请输入手机号码"
        // A numeric keyboard and an 11-character cap line up with the 11-digit mobile number
        // pattern checked on confirm.
        phoneET.inputType = InputType.TYPE_CLASS_NUMBER
        phoneET.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))

        // 是否是手机号绑定
        var isPhoneBind = true

        // 切换绑定方式
        switchTV.setOnClickListener {
            // isPhoneBind is captured by both this listener and the confirm listener, so toggling
            // here changes which field confirm validates and returns. The switch label names the
            // mode a tap would move to: in phone mode it offers email, and the other way round.
            isPhoneBind = !isPhoneBind
            alipayEt.visibility = if (isPhoneBind) View.GONE else View.VISIBLE
            phoneET.visibility = if (!isPhoneBind) View.GONE else View.VISIBLE
            switchTV.text = "切换" + (if (isPhoneBind) "邮箱" else "手机号")
            tipsTV.text = "为保障您提现的资金安全，请认真检查您输入的真实姓名及支付宝绑定的" +
                (if (isPhoneBind) "手机号码" else "邮箱") + "！"
        }

        // 关闭按钮
        view.findViewById<ImageView>(R.id.close).apply {
            setOnClickListener {
                dismissDialog()
            }
        }

        // 提交
        view.findViewById<TextView>(R.id.tv_confirm).apply {

            text = "确认绑定"

            setOnClickListener {
                // The name is checked first in both modes. An empty field shows a toast and leaves
                // the dialog open.
                val name = nameET.text
                if (name.isNullOrEmpty()) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("请输入真实姓名")
                    return@setOnClickListener
                }

                if (isPhoneBind) {
                    val phone = phoneET.text
                    if (phone.isNullOrEmpty()) {
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 100)
                            .setBgResource(R.drawable.bg_toast)
                            .setTextColor(Color.WHITE)
                            .show("请输入手机号码")
                        return@setOnClickListener
                    }else if(!phoneET.text.toString().matches(Regex("^1[3-9][0-9]{9}$"))){
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 100)
                            .setBgResource(R.drawable.bg_toast)
                            .setTextColor(Color.WHITE)
                            .show("手机号码错误,请检查后重新输入")
                        return@setOnClickListener
                    }
                }else{
                    // Email mode only checks that the field is non-empty; no format check is
                    // applied.
                    val alipay = alipayEt.text
                    if (alipay.isNullOrEmpty()) {
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 100)
                            .setBgResource(R.drawable.bg_toast)
                            .setTextColor(Color.WHITE)
                            .show("请输入邮箱地址")
                        return@setOnClickListener
                    }
                }
                // Returns the field that matches the current mode, so text left in the hidden
                // field is ignored.
                if(isPhoneBind){
                    callback.invoke(nameET.text.toString(), phoneET.text.toString())
                }else{
                    callback.invoke(nameET.text.toString(), alipayEt.text.toString())
                }

                // The dialog is dismissed only after the callback has returned.
                dismissDialog()
            }
        }
    }
}

/**
 * 显示实名认证弹窗
 */
fun showCertificationDialog(
    context: Context,
    name: String = "",
    idCard: String = "",
    callback: CredentialCallback
): CenterCommonDialog {

    // Reuses the bind layout. The name field is prefilled with name, and the phone field holds the
    // ID number, prefilled from idCard; the default empty strings leave both fields blank.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_bind_alipay
    ).apply {
        initView()
        val view = customView

        val nameET = view.findViewById<EditText>(R.id.name)
        nameET.setText(name)
        val phoneET = view.findViewById<EditText>(R.id.phone)
        phoneET.setText(idCard)


        // 关闭按钮
        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener {
            dismissDialog()
        }

        // Validation and the callback run in submitCertification, which receives this dialog so it
        // can dismiss it once the input passes.
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            submitCertification(nameET, phoneET, callback, this, it)
        }

    }
}

/** The certification dialog's confirm: name and ID number checked, then handed to the callback. */
fun submitCertification(nameET: EditText, phoneET: EditText, callback: CredentialCallback, dialog: CenterCommonDialog, v: View) {
    // 校验输入
    val name = nameET.text
    // Checks run in order: empty name, empty ID, then ID format via isIDNumber. The first failure
    // shows its toast and returns with the dialog still open.
    if (name.isNullOrEmpty()) {
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE)
            .show("请输入真实姓名")
        return
    }

    val id = phoneET.text
    if (id.isNullOrEmpty()) {
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE)
            .show("请输入身份证号")
        return
    }

    // isIDNumber accepts 15-digit numbers without a checksum, and 18-character ones whose last
    // character matches the weighted check code.
    if (!isIDNumber(id.toString())) {
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE)
            .show("身份证号码有误,请检查后重新输入")
        return
    }

    //调用外部方法
    callback.callback(nameET.text.toString(), phoneET.text.toString())

    // Dismissal comes only after the callback has run with both field values.
    dialog.dismissDialog()
}

/**
 * Bottom sheet whose only wiring here is the cancel text, which dismisses.
 */
fun showChangeAvatarDialog(context: Context): CommonBottomDialog {

    return CommonBottomDialog.newInstance(context, R.layout.dialog_change_avatar)
        .apply {
            initView()
            val view = customView
            view.findViewById<TextView>(R.id.dialog_cancel)
                .setOnClickListener {
                    dismissDialog()
                }
        }
}

/**
 * 错误提示
 */
fun showConnectErrorDialog(
    context: Context,
    errCode: Int,
    callback: GroupCallback
): CenterCommonDialog {
    // The numeric code picks a user-facing message, and several codes share one message. Any code
    // not listed falls to the timeout text with the code appended, so 500 ends in "错误代码:500".
    return CenterCommonDialog.newInstance(context, R.layout.dialog_tip, false).apply {
        initView()
        val dialogView = customView
        dialogView.findViewById<TextView>(R.id.title).text = "提示"
        val contentTV = dialogView.findViewById<TextView>(R.id.content)

        // 进行错误代码映射
        val errorMessage = when (errCode) {
            -100 -> "云手机初始化失败，请稍候重试！"
            -101 -> "连接云手机失败，请稍后再重新连接！"
            -102 -> "长时间未操作,已退出云手机"
            40004, 196614, 60309014 -> "长时间未操作,已退出云手机"
            40006, 104626, 196626, 60309012 -> "云手机已到期!"
            40007, 104003, 196613, 60309009 -> "云手机已被其它客户端控制"
            40009 -> "云手机正在重启，请1-2分钟后重新连接！"
            11012 -> "云手机正在重启，请稍后再连接！"
            771, 100017, 104008 -> "云手机正在重启或已断开连接，请稍后再重新连接！"
            196646, 60309013 -> "云手机被其它客户端控制或连接失败，请稍候再重新连接！"
            else -> "云手机连接超时,请重新连接!错误代码:$errCode"
        }

        contentTV.text = errorMessage

        val confirmBtn = dialogView.findViewById<QMUIRoundButton>(R.id.confirm)

        // Dismisses before invoking callback, so the caller's reaction runs with the dialog
        // already closed.
        confirmBtn.setOnClickListener {
            dismissDialog()

            callback.callback()
        }
    }
}

/**
 * Confirm invokes the callback before dismissing, the reverse of most dialogs in this set.
 */
fun showContactCSDialog(context: Context, commonCallBack: GroupCallback): CenterCommonDialog = CenterCommonDialog.newInstance(
    context,
    R.layout.dialog_contact_cs
).apply {
    initView()

    val view = customView

    view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
        commonCallBack.callback()
        dismissDialog()
    }

    view.findViewById<ImageView>(R.id.close).setOnClickListener {
        dismissDialog()
    }

    // The same group number is formatted into the displayed text and copied to the clipboard when
    // that text is tapped.
    val qqGroup = "123456789"
    view.findViewById<TextView>(R.id.qq).apply {
        text = context.getString(R.string.contact_cs_qq, qqGroup)
        // 点击复制QQ群号
        setOnClickListener {
            ClipboardUtils.copyText(qqGroup)
            ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 100)
                .setBgResource(R.drawable.bg_toast)
                .setTextColor(Color.WHITE)
                .show("已将QQ群复制到您的剪切板中")
        }
    }
    
}

/**
 * 优惠券相关Dialog
 */
fun showCouponTipsDialog(context: Context, tips: String): CenterCommonDialog {

    // Shows tips exactly as passed in; confirm only dismisses.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_coupon_tips, true, 0.85f).apply {
        initView()
        val view = customView
        view.findViewById<TextView>(R.id.tips).text = tips
        view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
            dismissDialog()
        }
    }
}

/**
 * 删除登录终端设备的弹窗
 */
fun showDeleteLoginDeviceDialog(context: Context, commonCallBack: GroupCallback): CommonBottomDialog {

    // Delete dismisses first and then runs the callback; cancel only dismisses.
    return CommonBottomDialog.newInstance(context, R.layout.dialog_delete_login_device)
        .apply {
            initView()
            val view = customView
            view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                dismissDialog()
                commonCallBack.callback()
            }
            view.findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismissDialog()
            }
        }
}

/**
 * 双十一活动规则弹窗
 */
fun showDoubleElevenRuleDialog(context: Context, isSecond: Boolean): CenterCommonDialog {
    // isSecond chooses which pair of date ranges fills the two placeholders of time1 and which
    // single range fills time2. In both branches the time2 range repeats the second range of the
    // time1 pair.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_double_eleven_rule, true, 0.8f).apply {
        initView()
        val view = customView
        //展示活动的时间
        view.findViewById<TextView>(R.id.time1).text =
            if (isSecond) {
                context.getString(R.string.double_eleven_activity_time1).format("2025年11月03日 00:00-11月09日 23:59",
                    "2025年11月10日 00:00-11月12日 23:59")
            } else {
                context.getString(R.string.double_eleven_activity_time1).format("2025年10月24日 00:00-10月31日 23:59",
                    "2025年11月01日 00:00-11月02日 23:59")
            }

        view.findViewById<TextView>(R.id.time2).text =
            if (isSecond) {
                context.getString(R.string.double_eleven_activity_time2).format("2025年11月10日 00:00-11月12日 23:59")
            } else {
                context.getString(R.string.double_eleven_activity_time2).format("2025年11月01日 00:00-11月02日 23:59")
            }

        view.findViewById<QMUIRoundButton>(R.id.qrb_close).setOnClickListener {
            dismissDialog()
        }
    }
}


/**
 * 显示一个编辑激活码弹窗
 */
fun showEditCodeDialog(context: Context, activationCode: String, callback: ResultCallback): CommonBottomDialog {
    // Prefilled with activationCode. The inline delete icon clears the field without closing the
    // dialog.
    return CommonBottomDialog.newInstance(context, R.layout.dialog_edit_code)
        .apply {
            initView()
            val view = customView
            //激活码
            val codeET = view.findViewById<EditText>(R.id.et_code)
            codeET.setText(activationCode)
            //输入框后的“x”按钮
            view.findViewById<ImageView>(R.id.delete).setOnClickListener {
                codeET.setText("")
            }

            //弹窗右上角的“X”按钮
            view.findViewById<ImageView>(R.id.close).setOnClickListener {
                dismissDialog()
            }

            //取消按钮
            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                dismissDialog()
            }
            //确定按钮
            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                val code = codeET.text
                if (code.isNullOrEmpty()) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("请输入激活码")
                    return@setOnClickListener
                }
                // Codes shorter than 9 characters are rejected: an 8-character entry shows the
                // invalid-code toast, while 9 or more goes to the callback. Empty input is caught
                // first, so it gets its own message.
                if (codeET.text.length < 9) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("请输入正确的激活码")
                    return@setOnClickListener
                }
                callback.callback(codeET.text.toString())
                dismissDialog()
            }
        }
}

fun  showEditGroupNameDialog(context: Context, groupName: String? = null, callback: ResultCallback): CommonBottomDialog {
    // A null groupName means a new group: the title reads 新增分组 and the field starts empty. Any
    // non-null name, even an empty string, switches to the edit title.
    return CommonBottomDialog.newInstance(context, R.layout.dialog_edit_group_name)
        .apply {
            initView()
            val view = customView
            val titleTV = view.findViewById<TextView>(R.id.tv_dialog_title)
            if (groupName == null) {
                titleTV.text = "新增分组"
            } else {
                titleTV.text = "编辑分组名称"
            }

            val nameET = view.findViewById<EditText>(R.id.name)
            nameET.setText(groupName ?: "")
            view.findViewById<ImageView>(R.id.delete).setOnClickListener {
                nameET.setText("")
            }

            view.findViewById<ImageView>(R.id.close).setOnClickListener {
                dismissDialog()
            }

            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                dismissDialog()
            }

            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                val name = nameET.text
                if (name.isNullOrEmpty()) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("请输入分组名称")
                    return@setOnClickListener
                }
                // Only emptiness is checked, so a whitespace-only name reaches the callback
                // unchanged.
                callback.callback(nameET.text.toString())
                dismissDialog()
            }
        }
}

/**
 * Explains the setting that leaves the cloud phone when switching apps; confirm only dismisses.
 */
fun showExitControlDialog(context: Context): CenterCommonDialog {

    return CenterCommonDialog.newInstance(context, R.layout.dialog_tip, true)
        .apply {
            initView()

            val view = customView

            view.findViewById<TextView>(R.id.title).text = "切换后退出设备"

            view.findViewById<TextView>(R.id.content).text =
                "打开后本地切换软件将自动退出云手机，返回预览界面。（注：关闭状态下切换会持续消耗流量）"

            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                dismissDialog()
            }
        }
}

/**
 * Here the cancel button is the one that carries the callback: it invokes callback and then
 * dismisses. The confirm button and the close icon only dismiss.
 */
fun showExitRenewDialog(context: Context, callback: GroupCallback): CenterCommonDialog {

    return CenterCommonDialog.newInstance(context, R.layout.dialog_exit_renew, true)
        .apply {
            initView()

            val view = customView

            val cancel = view.findViewById<TextView>(R.id.cancel)
            val confirm = view.findViewById<TextView>(R.id.tv_confirm)
            val close = view.findViewById<ImageView>(R.id.close)

            close.setOnClickListener {
                dismissDialog()
            }

            cancel.setOnClickListener {
                callback.callback()
                dismissDialog()
            }

            confirm.setOnClickListener {
                dismissDialog()
            }
        }


}

/**
 * 首次登陆提示弹窗
 */
fun showFirstLoginTipDialog(context: Context, callback: (Boolean) -> Unit): CenterCommonDialog {

    // Both buttons close the dialog first and then report the choice: true for agree, false for
    // disagree.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_first_login_tip, false)
        .apply {
            initView()

            val view = customView

            val agree = view.findViewById<QMUIRoundButton>(R.id.first_login_agree)
            val disagree = view.findViewById<QMUIRoundButton>(R.id.first_login_disagree)
            // TouchFeedbackListener(1) is attached to both buttons as a touch listener; their
            // click listeners are set separately below.
            arrayOf(agree, disagree).forEach {
                it.setOnTouchListener(TouchFeedbackListener(1))
            }

            //同意
            agree.setOnClickListener {
                dismissDialog()
                callback(true)
            }

            //拒绝
            disagree.setOnClickListener {
                dismissDialog()
                callback(false)
            }

        }

}

/**
 * The confirm text is forced to 确定, and the callback runs after dismissal.
 */
fun showForceReplaceDialog(context: Context, callback: GroupCallback): CenterCommonDialog {
    return CenterCommonDialog.newInstance(context, R.layout.dialog_tip, true)
        .apply {
            initView()

            val view = customView

            view.findViewById<TextView>(R.id.title).text = "提示"

            val tv = view.findViewById<TextView>(R.id.content)

            tv.text = "您的云手机出现故障，请先更换一台！"

            // 点击事件
            view.findViewById<QMUIRoundButton>(R.id.confirm).run {
                text = "确定"
                // 确定
                setOnClickListener {
                    dismissDialog()
                    callback.callback()
                }
            }
        }
}

/**
 * 显示试玩弹窗
 */
fun showFreePlayDialog(context: Context, callback: GroupCallback): CenterCommonDialog {
    return CenterCommonDialog.newInstance(context, R.layout.dialog_free_play, true)
        .apply {
            initView()
            val view = customView
            val contentTV = view.findViewById<TextView>(R.id.tips)
            // format() with no arguments still processes format escapes, so any %% in the resource
            // string becomes a single % before Html.fromHtml turns the markup into styled text.
            val msg = context.getString(R.string.free_game_play_tip).format()
            contentTV.text = Html.fromHtml(msg)

            // 关闭
            view.findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismissDialog()
            }
            // 确定
            view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dismissDialog()
                callback.callback()
            }
        }
}

/**
 * 游戏试玩时间到
 */
fun showFreeTimeOverDialog(context: Context, callback: GroupCallback): CenterCommonDialog {
    // Reuses the free-play layout with a fixed message and renames the cancel button to 取消.
    // Confirm dismisses and then invokes callback.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_free_play, false)
        .apply {
            initView()
            val view = customView
            view.findViewById<TextView>(R.id.tips).text =
                "您此次试玩时间已结束，请重新排队获取试玩体验！可邀请好友注册增加次数（邀请一个注册加一次无上限）"

            view.findViewById<TextView>(R.id.cancel).apply {
                text = "取消"
                setOnClickListener {
                    dismissDialog()
                }
            }

            // 确定
            view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dismissDialog()
                callback.callback()
            }
        }
}

/**
 * 拼团规则弹窗
 */
fun showGroupBuyRuleDialog(context: Context): CenterCommonDialog {
    // The rule text comes from the layout; no listeners are attached here.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_group_buy_rule, true, 0.8f)
        .apply {
            initView()
            customView
        }
}

/**
 * Shows tips exactly as passed in; confirm only dismisses.
 */
fun showLoginTipsDialog(context: Context, tips: String): CenterCommonDialog {

    return CenterCommonDialog.newInstance(context, R.layout.dialog_login_tips, false)
        .apply {
            initView()
            val view = customView

            view.findViewById<TextView>(R.id.tips).text = tips

            view.findViewById<QMUIRoundButton>(R.id.confirm)
                .setOnClickListener {
                    dismissDialog()
                }
        }

}

/**
 * 显示多人拼团规则弹窗
 */
fun showMultiGroupBuyRuleDialog(context: Context): CenterCommonDialog {
    // Like the group-buy rule dialog: the layout carries the content and nothing is wired.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_multi_group_buy_rule, true, 1f)
        .apply {
            initView()
            customView
        }
}

/**
 * 展示支付方式弹窗
 */
fun showPayWayDialog(context: Context, payWay: Int, callback: VoidCallback): CommonBottomDialog {

    // Both payment options are debounced through ClickUtils.applyGlobalDebouncing and lead to the
    // same no-argument callback, so nothing tells the caller which option was tapped. The
    // PayWayChooseCallBack overload below separates the two.
    return CommonBottomDialog.newInstance(context, R.layout.dialog_pay_way)
        .apply {
            initView()
            val contentView = customView
            val close = contentView.findViewById<ImageView>(R.id.close)
            val mWXTV = contentView.findViewById<View>(R.id.wechat_pay)
            val mZFBTV = contentView.findViewById<View>(R.id.zfb_pay)

            // 关闭
            close.setOnClickListener {
                dismissDialog()
            }

            // 微信支付
            mWXTV.apply {
                // Global debouncing is shared across every debounced view, so a quick second tap
                // on either option is dropped.
                ClickUtils.applyGlobalDebouncing(this) {
                    dismissDialog()
                    callback.callback()
                }
            }

            // 支付宝支付
            mZFBTV.apply {
                ClickUtils.applyGlobalDebouncing(this) {
                    dismissDialog()
                    callback.callback()
                }
            }
        }

}

/**
 * 展示支付方式弹窗，选中的方式交给回调：1 支付宝，3 微信
 */
fun showPayWayDialog(context: Context, payWay: Int, callback: PayWayChooseCallBack): CommonBottomDialog =
    showPayWayDialog(context, payWay, VoidCallback {}).apply {
        // Builds the plain dialog with a no-op callback, then sets new debounced click handlers on
        // the same two views. Setting a click listener replaces the previous one, so these
        // handlers report 3 for the wechat_pay view and 1 for zfb_pay.
        ClickUtils.applyGlobalDebouncing(customView.findViewById<View>(R.id.wechat_pay)) {
            dismissDialog()
            callback.callback(3)
        }
        ClickUtils.applyGlobalDebouncing(customView.findViewById<View>(R.id.zfb_pay)) {
            dismissDialog()
            callback.callback(1)
        }
    }

/**
 * 展示超值抢购优惠价格的弹窗
 */
fun showPreferentialDialog(context: Context, callback: GroupCallback): CenterCommonDialog {
    // Fixed notice whose confirm button is relabelled 确定; confirm dismisses and then runs
    // callback.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_tip,
        true
    ).apply {
        initView()

        val view = customView

        view.findViewById<TextView>(R.id.title).text = "提示"

        view.findViewById<TextView>(R.id.content).text =
            "恭喜您获得0.1元体验云手机资格！点击前往领取！"

        view.findViewById<QMUIRoundButton>(R.id.confirm).run {
            text = "确定"
            setOnClickListener {
                dismissDialog()
                callback.callback()
            }
        }
    }
}

/**
 * 隐私政策弹窗
 */
fun showPrivacyPolicy(activity: Activity, callback: () -> Unit): CenterCommonDialog {
    // Takes an Activity rather than a plain Context because disagreeing finishes that activity.
    return CenterCommonDialog.newInstance(
        activity,
        R.layout.dialog_privacy_policy,
        false,
        0.85f
    ).apply {
        initView()

        val view = customView

        val contentTV = view.findViewById<TextView>(R.id.desc)

        //链接
        val urls = ArrayList<String>()
        //点击事件
        val jumps = ArrayList<View.OnClickListener>()
        // urls and jumps are parallel lists: the listener at index i belongs to the link text at
        // index i, so any addition must keep both lists in the same order.
        urls.add("《用户使用协议》")
        // Each link opens WebViewActivity through the clicked view's context. Only the title extra
        // differs: agreement, privacy or relief.
        jumps.add(View.OnClickListener { v ->
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "agreement")
            v.context.startActivity(intent)
        })
        urls.add("《隐私政策》")
        jumps.add(View.OnClickListener { v ->
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "privacy")
            v.context.startActivity(intent)
        })
        urls.add("《免责声明》")
        jumps.add(View.OnClickListener { v ->
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "relief")
            v.context.startActivity(intent)
        })

        val desc = activity.getString(R.string.privacy_policy_desc)
        // The description, link texts and listeners are handed together to
        // CloudPhoneTipUtils.setLinkSpans along with contentTV.
        CloudPhoneTipUtils.setLinkSpans(
            contentTV,
            desc,
            urls,
            jumps
        )

        //不同意
        view.findViewById<QMUIRoundButton>(R.id.disagree).setOnClickListener {
            // Disagree closes the dialog and finishes the host activity without calling callback.
            dismissDialog()
            activity.finish()
        }

        //同意
        view.findViewById<QMUIRoundButton>(R.id.agree).setOnClickListener {
            // Agree is the only path that invokes callback, and it does so after dismissal.
            dismissDialog()
            callback()
        }
    }

}

/**
 * 推广规则弹窗
 */
fun showPromotionRuleDialog(context: Context): CenterCommonDialog {
    // Both the close icon and the confirm text only dismiss.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_promotion_rule
    ).apply {
        initView()
        val view = customView
        //关闭按钮
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismissDialog()
        }
        //明白按钮
        view.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener { dismissDialog() }
    }
}

/**
 * 收益相关弹窗
 */
fun showPromotionTipDialog(context: Context, type: Int, money: String): CenterCommonDialog {
    return CenterCommonDialog.newInstance(context, R.layout.dialog_promotion_tips)
        .apply {
            initView()
            val view = customView

            //标题
            val title = view.findViewById<TextView>(R.id.title)
            //金额
            view.findViewById<TextView>(R.id.tv_money).text = money
            //说明
            val explanation = view.findViewById<TextView>(R.id.content)

            // type 1 shows the withdrawable title and formula. Every other value, not just one
            // specific alternative, falls to the pending-settlement text.
            if (type == 1) {
                title.text = "可提现"
                explanation.text = "累计佣金-已提现佣金-待结算佣金-佣金个税-提现手续费"
            } else {
                title.text = "待结算"
                explanation.text = "在结算周期内的佣金，结算完成之后方可提现"
            }

            //知道了
            view.findViewById<TextView>(R.id.tv_confirm)
                .setOnClickListener { dismissDialog() }
        }
}

/**
 * 展示一个快捷复制说明弹窗
 */
fun showQuickCopyDialog(context: Context): CenterCommonDialog {
    // Explains the quick-copy setting on dialog_tip; confirm only dismisses.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_tip,
        true
    ).apply {
        initView()

        val view = customView

        view.findViewById<TextView>(R.id.title).text = "快捷复制"

        view.findViewById<TextView>(R.id.content).text =
            "快捷复制打开状态下，可识别本地剪切板，将自己手机内容直接复制到云手机内。关闭状态下，只能通过剪切板复制到云手机。"

        view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
            dismissDialog()
        }
    }
}

/**
 * 展示红包记录弹窗
 */
fun showRedPacketRecordDialog(context: Context, record: RedEnvelopeRecordData): CenterCommonDialog {
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_red_packet_record,
        true,
        0.9f
    )
}

/**
 * 展示一个兑换设备弹窗
 */
fun showRedeemDeviceDialog(context: Context, code: String = "", callback: (String) -> Unit): CenterCommonDialog {

    // Prefilled with code, which is blank by default. Only an empty field is rejected; any other
    // text goes to callback before dismissal.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_redeem_device
    )
        .apply {
            initView()
            val view = customView
            val codeET = view.findViewById<EditText>(R.id.et_code)
            codeET.setText(code)

            view.findViewById<ImageView>(R.id.delete).setOnClickListener {
                codeET.setText("")
            }

            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                dismissDialog()
            }

            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                val input = codeET.text
                if (input.isNullOrEmpty()) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("请输入兑换码")
                    return@setOnClickListener
                }
                callback(codeET.text.toString())
                dismissDialog()
            }
        }


}

/**
 * 展示时间到期的弹窗
 */
fun showRenewTimeOverDialog(context: Context): CenterCommonDialog {
    // Confirm only dismisses.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_renew_time_over, false)
        .apply {
            initView()
            val view = customView
            view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dismissDialog()
            }
        }
}

/**
 * 展示更换设备弹窗
 */
fun showReplaceDeviceDialog(context: Context, callback: GroupCallback, isActive: Boolean = false): CenterCommonDialog {


    // Two variants. When not activated, a simple layout's confirm invokes the no-argument
    // callback. When activated, the layout offers a type choice, and the result is passed as a
    // Boolean.
    if (isActive.not()) {

        return CenterCommonDialog.newInstance(context, R.layout.dialog_replace_device)
            .apply {
                initView()
                val view = customView

                view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                    dismissDialog()
                }

                view.findViewById<Button>(R.id.confirm).setOnClickListener {
                    callback.callback()
                    dismissDialog()
                }
            }

    }

    return CenterCommonDialog.newInstance(context, R.layout.dialog_replace_device_activated)
        .apply {
            initView()
            val view = customView

            // Stays true until the radio group reports a change. Any checked id other than
            // rb_normal makes it false.
            var isNormalType = true

            view.findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkedId ->
                isNormalType = checkedId == R.id.rb_normal
            }

            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                dismissDialog()
            }

            view.findViewById<Button>(R.id.confirm).setOnClickListener {
                // The Boolean form of callback receives the choice before the dialog closes.
                callback.callback(isNormalType)
                dismissDialog()
            }
        }
    
}

/**
 * 显示离开弹窗
 */
fun showRetainDialog(context: Context, buy: Boolean, callback: GroupCallback): CenterCommonDialog {
    // buy picks purchase or renewal wording for the title, content and confirm label.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_retain)
        .apply {
            initView()

            val view = customView

            val title = view.findViewById<TextView>(R.id.title)
            val content = view.findViewById<TextView>(R.id.content)

            if (buy) {
                title.text = "您确定要退出购买吗？"
                content.text = "新用户有超值低价首购哦！"
            } else {
                title.text = "您确定要退出续费吗？"
                content.text = "设备到期后使用数据将被清除！"
            }

            // The give-up button runs callback after dismissal; the continue button below only
            // dismisses.
            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).run {
                text = "残忍放弃"
                // 残忍放弃
                setOnClickListener {
                    dismissDialog()
                    callback.callback()
                }
            }

            view.findViewById<QMUIRoundButton>(R.id.confirm).run {
                text = if (buy) "继续购买" else "继续续费"
                // 购买或者续费
                setOnClickListener {
                    dismissDialog()
                }
            }
        }
}

/**
 * Suppresses the lint warning about enabling JavaScript on the WebView below.
 */
@SuppressLint("SetJavaScriptEnabled")
fun showSelectLocationDialog(mContext: Context,location: String, callback: (String) -> Unit): CenterCommonDialog {

    return CenterCommonDialog.newInstance(mContext, R.layout.dialog_select_location, false, 0.9f)
        .apply {
            initView()
            val view = customView
            val fl = view.findViewById<FrameLayout>(R.id.fl)
            // locationData holds "lng,lat" text. It starts as the caller's location, is
            // overwritten by the page through newLocation, is sent back to the page after each
            // load, and is what confirm returns.
            var locationData = location

            // 创建WebView实例
            val webView = CustomWebView(mContext)

            // 配置WebSettings
            val settings = webView.settings.apply {
                // JavaScript and DOM storage are on so the bundled map page can run its scripts
                // and call back through the interface added below.
                javaScriptEnabled = true // 启用 JavaScript
                domStorageEnabled = true // 启用 DOM 存储
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                defaultTextEncodingName = "utf-8"
                useWideViewPort = true
                setSupportZoom(false)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                loadsImagesAutomatically = true // 自动加载图片
            }

            // 添加JavaScript接口
            webView.addJavascriptInterface(object {
                // Exposed to page scripts as the global object Android. When the page calls
                // Android.newLocation(lng, lat), the two doubles are joined, so 120.5 and 30.25
                // become "120.5,30.25". WebView runs such calls on its own thread rather than the
                // UI thread.
                @JavascriptInterface
                fun newLocation(lng: Double, lat: Double) {
                    locationData = "$lng,$lat"
                }
            }, "Android")

            webView.webViewClient = object : WebViewClient() {
                // After each page load, a non-empty locationData is split at the comma and passed
                // to the page's initWithLocation function. An empty value skips the call.
                override fun onPageFinished(view: WebView, url: String) {
                    val loc = locationData.toString()

                    if (locationData.length > 0) {
                        // 拆分为经度和纬度
                        val parts = locationData.split(",")
                        val lng = parts[0]
                        val lat = parts[1]
                        // 使用字符串模板调用JS函数
                        webView.loadUrl("javascript:initWithLocation($lng,$lat)")
                    }
                }
            }

            // Loads the map page bundled in the app's assets; onPageFinished above fires once it
            // has loaded.
            webView.loadUrl("file:///android_asset/tianditu.html")

            // 添加WebView到FrameLayout
            fl.addView(webView)
            webView.requestFocus()

            // 设置圆角
            fl.outlineProvider =
                OutlineProvider(mContext.resources.getDimension(R.dimen.location_corner_radius))
            // clipToOutline makes the frame clip its children, including the WebView, to the
            // outline provider set just above.
            fl.clipToOutline = true

            view.findViewById<QMUIRoundButton>(R.id.confirm)
                .setOnClickListener {
                    // Returns whatever locationData holds at that moment, which is the original
                    // value if the page never called newLocation.
                    callback(locationData)
                    dismissDialog()
                }
        }


}

/**
 * 显示分享成功的弹窗
 */
fun showShareSuccessDialog(context: Context): CenterCommonDialog {
    // Uses dialog_tip with the layout's own title and content; only confirm is wired, and it
    // dismisses.
    return CenterCommonDialog.newInstance(
        context,
        R.layout.dialog_tip
    ).apply {
        initView()

        val view = customView

        val confirm = view.findViewById<QMUIRoundButton>(R.id.confirm)

        confirm.setOnClickListener {
            dismissDialog()
        }
    }
}

/**
 * 显示签到成功的弹窗
 */
fun showSignInSuccessDialog(
    context: Context,
    hour: Int,
    isNormalSignIn: Boolean = true,
    listener: DismissListener): CenterCommonDialog = CenterCommonDialog.newInstance(
    context,
    R.layout.dialog_sign_success,
    false
).apply {
        initView()

    val view = customView

    // isNormalSignIn picks 签到成功 or 补签成功 for the title.
    view.findViewById<TextView>(R.id.tv_dialog_title).text = if(isNormalSignIn) "签到成功" else "补签成功"


    val normalStr = "已获得"
    val str = "小时签到奖励"
    // ViewUtils.setTextFromThreeParts receives the prefix, the hour count and the suffix together
    // with the desc view.
    ViewUtils.setTextFromThreeParts(normalStr, hour, str, view.findViewById<TextView>(R.id.desc))


    //关闭按钮
    val close = view.findViewById<ImageView>(R.id.close)
    // Close and confirm behave the same: dismiss, then notify listener.onDismiss().
    close.setOnClickListener {
        dismissDialog()
        listener.onDismiss()
    }

    //我知道了按钮
    view.findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
        dismissDialog()
        listener.onDismiss()
    }
    
}

/**
 * 显示同步操作提示
 */
fun showSyncTipDialog(context: Context ,tipInstance: String, callback: () -> Unit):CenterCommonDialog = CenterCommonDialog.newInstance(
    context,
    R.layout.layout_agree_checkbox
).apply {
    initView()
    val view = customView
    view.findViewById<TextView>(R.id.content).apply {
        // tipInstance is inserted into the message as given.
        text = "同步操作暂时仅支持Z型号设备！云手机 $tipInstance 不符合同步操作条件！"
    }

    val box = view.findViewById<CheckBox>(R.id.box)
    // The checkbox starts from the stored SP_SYNC_TIP_CHECK flag, which is false when never saved,
    // and its state is written back only on confirm.
    box.isChecked = SPUtils.getInstance().getBoolean("SP_SYNC_TIP_CHECK", false)


    view.findViewById<TextView>(R.id.confirm).setOnClickListener {
        dismissDialog()
        // Saved before callback runs, so anything the callback reads from SPUtils already sees the
        // new value.
        SPUtils.getInstance().put("SP_SYNC_TIP_CHECK", box.isChecked)
        callback()
    }

}

/**
 * 展示网络流量提醒弹窗
 */
fun showTipDialog(context: Context, callback: GroupCallback): CenterCommonDialog {


    return CenterCommonDialog.newInstance(context, R.layout.dialog_tip_net)
        .apply {
            initView()

            val view = customView

            val box = view.findViewById<CheckBox>(R.id.box)
            // Same pattern as the sync tip, under SP_NET_TIP_CHECK: restored on show and saved
            // only on confirm.
            box.isChecked = SPUtils.getInstance().getBoolean("SP_NET_TIP_CHECK", false)

            // Cancel neither saves the checkbox state nor invokes callback.
            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener { dismissDialog() }

            view.findViewById<Button>(R.id.confirm).setOnClickListener {
                dismissDialog()
                SPUtils.getInstance().put("SP_NET_TIP_CHECK", box.isChecked)
                // 勾选后记录提示时间
                if (box.isChecked) {
                    // Stored as milliseconds since the epoch, and only when the box is checked. An
                    // unchecked confirm leaves any earlier stored time in place.
                    SPUtils.getInstance().put("SP_NET_TIP_SHOW_TIME", System.currentTimeMillis())
                }
                callback.callback()
            }
        }


}

/**
 * 显示同时可操作人数说明弹窗
 */
fun showTogetherActionDialog(context: Context): CenterCommonDialog = CenterCommonDialog.newInstance(
    context,
    R.layout.dialog_tip,
    true
).apply {
    
    // Explains how many clients may operate one cloud phone at once; confirm only dismisses.
    initView()

    val view = customView

    view.findViewById<TextView>(R.id.title).text = "同时可操作人数"

    view.findViewById<TextView>(R.id.content).text =
        "同时操作人数为1人时，同账号在其他客户端登录打开同一台云手机时，会互顶；同时操作人数为2人时，同账号可以在两个端口打开同一台云手机，且双方都可以进行操作，超过2人时，会顶掉第一个；人数更多时同样的逻辑"

    view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
        dismissDialog()
    }
    
}

/**
 * 显示升级说明弹窗
 */
fun showUpGradationDescriptionDialog(context: Context): CenterCommonDialog {
    // The confirm text only dismisses.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_upgradation_description)
        .apply {
            initView()
            val view = customView
            //明白按钮
            view.findViewById<TextView>(R.id.tv_confirm)
                .setOnClickListener { dismissDialog() }

        }
}

/**
 * 升级提示的弹窗
 */
fun showUpGradationTipDialog(context: Context, callback: () -> Unit): CenterCommonDialog {

    // Cancel only dismisses; confirm dismisses and then runs callback.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_upgradation_tip, true)
        .apply {
            initView()
            val view = customView
            view.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener {
                dismissDialog()
            }

            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                dismissDialog()
                callback()
            }
        }

    

}

/**
 * 显示等待支付结果弹窗
 */
fun showWaitPayResultDialog(context: Context, callback: GroupCallback): CenterCommonDialog {
    // The single button dismisses and then invokes callback.
    return CenterCommonDialog.newInstance(context, R.layout.dialog_wait_pay_result)
        .apply {
            initView()
            //按钮
            customView.findViewById<Button>(R.id.confirm)
                .setOnClickListener {
                    dismissDialog()
                    callback.callback()
                }
        }
}

/**
 * General notice with a fixed 提示 title and caller-supplied content. Confirm dismisses and then
 * runs callback.
 */
fun showTipDialog(
    context: Context,
    content: String,
    callback: () -> Unit): CenterCommonDialog {
    return CenterCommonDialog.newInstance(context, R.layout.dialog_tip, false)
        .apply {
            initView()

            val view = customView
            view.findViewById<TextView>(R.id.title).text = "提示"
            view.findViewById<TextView>(R.id.content).text = content

            view.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener {
                dismissDialog()
                callback()
            }
        }
}
