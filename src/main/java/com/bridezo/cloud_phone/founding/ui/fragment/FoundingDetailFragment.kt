/*
 * Shows one item's detail: initData asks the presenter for the item named by foundingId, and the
 * answer arrives in onGetServerEntity as FoundingData. Its title is set as plain text. Its content
 * is rewritten by HtmlTagUtil.replaceSpan, parsed as HTML with HtmlImageGetter supplying images
 * and HtmlTagHandler handling unknown tags, and shown in tvContent.
 */
package com.bridezo.cloud_phone.founding.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope

import com.bridezo.cloud_phone.common.widget.HtmlImageGetter
import com.bridezo.cloud_phone.common.widget.HtmlTagHandler
import com.bridezo.cloud_phone.common.widget.HtmlTagUtil
import com.bridezo.cloud_phone.databinding.FragmentFoundingDetailBinding
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.mvp.component.DaggerFoundingComponent
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter
import com.bumptech.glide.Glide
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils

/**
 * 众筹详情
 */
class FoundingDetailFragment : BaseSupportFragment<FoundingPresenter>(), FoundingContract.View {

    /**
     * newInstance keeps it in the arguments, which outlive a recreation by the system. It is 0 if
     * the fragment is built another way.
     */
    private val foundingId: Int by lazy { arguments?.getInt("foundingId") ?: 0 }

    private var _binding: FragmentFoundingDetailBinding? = null

    /**
     * Throws if read before initView or after onDestroyView, since _binding is null outside that
     * span.
     */
    private val binding get() = _binding!!

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerFoundingComponent.builder()
            .appComponent(appComponent)
            .foundingModule(FoundingModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFoundingDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            // The back arrow behaves like the system back key, handing the press to the host
            // activity.
            requireActivity().onBackPressed()
        }
        binding.title.tvTitle.text = "详情"
        // With no arguments, foundingId is 0 and that id is still requested.
        mPresenter?.requestFoundingDetail(foundingId)
    }

    override fun onGetServerEntity(data: Any) {
        when (data) {
            is FoundingData -> {
                binding.tvFoundingTitle.text = data.title
                // content!! throws NullPointerException when the item has no content, after the
                // title is already set.
                val replaceSpan = HtmlTagUtil.replaceSpan(data.content!!)
                // Legacy mode separates block-level elements with blank lines; the image getter is
                // given the fragment's lifecycleScope, a Glide request manager and tvContent
                // itself.
                val spanned =
                    HtmlCompat.fromHtml(
                        replaceSpan,
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        HtmlImageGetter(
                            this.lifecycleScope, resources,
                            Glide.with(requireActivity()),
                            binding.tvContent
                        ),
                        HtmlTagHandler("newSpan", requireContext())
                    )
                binding.tvContent.text = spanned
            }
            else -> {

            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view be freed; binding must not be read after this
        // point.
        _binding = null
    }

    companion object {

        /**
         * Stores the id in the arguments, where the lazy foundingId property reads it.
         */
        fun newInstance(foundingId: Int): FoundingDetailFragment {
            return FoundingDetailFragment().apply {
                arguments = Bundle().apply { putInt("foundingId", foundingId) }
            }
        }
    }
}
