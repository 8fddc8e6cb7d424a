/*
 * Lets the user edit their nickname and save it through MineViewModel.updateUser. When a login
 * token is stored, the field's hint shows the saved nickname, and that hint is what the save step
 * compares against. Typed input passes through a character filter and then a length filter. A true
 * updateNickNameResult hands the current text back as a fragment result under "nickName", then the
 * fragment closes after 200 ms.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentUpdateNickNameBinding
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateNickNameFragment :
    Hilt_UpdateNickNameFragment<MineViewModel, FragmentUpdateNickNameBinding>() {

    companion object {
        fun newInstance() = UpdateNickNameFragment()
    }

    /**
     * Matches exactly one character, because the filter below tests each typed character on its
     * own.
     */
    private val regex = "[\\u4e00-\\u9fa5a-zA-Z0-9]"

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_nick_name
    }

    override fun initData(savedInstanceState: Bundle?) {

        binding.title.ivBack.setOnClickListener(this::onBackClicked)
        binding.title.tvTitle.setText("修改昵称")
        binding.title.tvRight.visibility = View.VISIBLE
        binding.title.tvRight.setText("保存")
        // The hint is filled only when the token is non-empty and not "logout". Otherwise the
        // layout's own hint stays, and onSaveClicked compares against that instead.
        val token = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")
        if (token.isNotEmpty() && token != "logout") {
            val nickName = SPUtils.getInstance().getString("SP_USER_NICK_NAME")
            binding.etNickName.setHint(nickName)
        }

        binding.ivClear.setOnClickListener(this::onClearClicked)
        binding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Also runs after setText("") from the clear icon, so the icon hides as soon as
                // the field empties.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Only Chinese characters, letters and digits may be typed, at most 15 of them
        binding.etNickName.setFilters(
            arrayOf<InputFilter>(
                InputFilter { source, start, end, dest, dstart, dend ->
                    var sourceText = ""
                    // Rebuilds the inserted text from the matching characters only, so pasting
                    // "ab-1 c" yields "ab1c". Filters run in array order, so LengthFilter(15)
                    // counts only what survives this step.
                    for (i in 0 until source.length) {
                        val item = source[i]
                        if (item.toString().matches(Regex(regex))) {
                            sourceText += source[i]
                        }
                    }
                    return@InputFilter sourceText
                },
                InputFilter.LengthFilter(15)
            )
        )

        binding.title.tvRight.setOnClickListener(this::onSaveClicked)

        // Only a true result acts. The nickname sent back is read from the field at this moment,
        // not from the request.
        viewModel.updateNickNameResult.observe(this) {
            if (it == true) {
                val bundle = Bundle().apply {
                    putString("nickName", binding.etNickName.text.toString())
                }
                // Passes RESULT_OK and the new name to the base class before the delayed goBack
                // below.
                setFragmentResult(Activity.RESULT_OK, bundle)
                //延迟退出
                Handler(Looper.getMainLooper()).postDelayed({ goBack() }, 200)

            }
        }

    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onClearClicked(view: View) {
        binding.etNickName.setText("")
    }

    private fun onSaveClicked(view: View) {
        KeyboardUtils.hideSoftInput(binding.etNickName)
        // An empty field works as cancel. Text equal to the hint sends no request and leaves the
        // screen open.
        if (binding.etNickName.text.isNullOrEmpty()) {
            goBack()
        } else {
            if (binding.etNickName.text.toString() != binding.etNickName.hint) {
                viewModel.updateUser(UpdateUserBody(binding.etNickName.text.toString()))
            }
        }
    }

}
