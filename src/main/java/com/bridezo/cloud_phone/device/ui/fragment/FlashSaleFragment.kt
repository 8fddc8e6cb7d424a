/*
 * Shows the flash-sale sessions, loads them through the injected DevicePresenter, and handles
 * whatever the presenter returns in onGetServerEntity, branching on the result's type. A list
 * result rebuilds flashSessions, which the adapter shares, and checks a session. A single session
 * either reloads the list or has its status recorded. A true Boolean posts a REFRESH event, shows
 * a toast and reloads. Item clicks move the check mark and then reload, fetch detail, or record
 * the session, depending on its status.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.device.data.FlashSession
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.FlashSessionAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils

import org.greenrobot.eventbus.EventBus

class FlashSaleFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {

    private var loadDialog: LoadingDialog? = null

    /**
     * Index of the last status-1 session in the latest list result, or -1 if none; reset on every
     * list result.
     */
    private var currentSession = -1
    private val flashSessions = ArrayList<FlashSession>()
    /**
     * The adapter wraps this same list instance, so edits to flashSessions appear only after
     * notifyDataSetChanged.
     */
    private val adapter = FlashSessionAdapter(flashSessions)

    /**
     * Both fields are written only by initFlashSession. flashStockStatus changes only for status-1
     * sessions, so otherwise it keeps the value from the last one.
     */
    private var flashSaleStatus = -1
    private var flashStockStatus = -1

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // The module receives this fragment as its view; the built component supplies mPresenter,
        // which every call reaches through a null-safe access.
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build().inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_flash_sale, container, false)

        return rootView
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadDialog = showLoadingDialog(requireContext())

        (requireActivity() as DeviceActivity).setTitle("每日限时秒杀")

        mPresenter?.requestFlashSession()

        adapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick()) return@setOnItemClickListener

            // Leaves exactly one checked item: clicking position 2 of 4 sets index 2 true and
            // indices 0, 1 and 3 false.
            for (i in flashSessions.indices) {
                flashSessions[i].isCheck = i == position
            }

            adapter.notifyDataSetChanged()

            // Status 1 reloads the whole list, status 0 fetches that session's detail, and any
            // other status is recorded locally without a request.
            when (flashSessions[position].status) {
                1 -> {
                    mPresenter?.requestFlashSession()
                }
                0 -> {
                    mPresenter?.requestFlashSessionDetail(flashSessions[position].id)
                }
                else -> {
                    initFlashSession(flashSessions[position])
                }
            }
        }
    }

    override fun onGetServerEntity(data: Any) {
        when (data) {
            is ArrayList<*> -> {
                flashSessions.clear()
                currentSession = -1

                data as ArrayList<FlashSession>

                flashSessions.addAll(data)

                // If several sessions have status 1, each is marked current and checked, and
                // currentSession plus the status fields end up reflecting the last of them.
                flashSessions.forEachIndexed { index, flashSession ->
                    if (flashSession.status == 1) {
                        currentSession = index

                        flashSession.isCurrent = true
                        flashSession.isCheck = true

                        initFlashSession(flashSession)
                    }
                }

                // No ongoing session: select the first one
                if (currentSession == -1 && flashSessions.isNotEmpty()) {
                    flashSessions[0].isCheck = true

                    initFlashSession(flashSessions[0])
                }

                adapter.notifyDataSetChanged()

                Utils.showLog("currentSession:${currentSession}")

                Handler().postDelayed({
                }, 200)
            }
            is FlashSession -> {
                val flashSession = data

                // A status-1 detail is not recorded here; the list reload recomputes selection and
                // status instead.
                if (flashSession.status == 1) {
                    mPresenter?.requestFlashSession()

                } else {
                    initFlashSession(flashSession)
                }
            }
            is Boolean -> {
                // A false result is ignored, with no message and no reload.
                if (data) {
                    EventBus.getDefault().post(BaseEvent("REFRESH", true))
                    showMessage("恭喜您已成功秒杀到云手机！")
                    mPresenter?.requestFlashSession()
                }
            }
        }
    }

    private fun initFlashSession(flashSession: FlashSession) {
        flashSaleStatus = flashSession.status

        if (flashSession.status == 1) {
            flashStockStatus = flashSession.stockStatus
        }
    }

    override fun showLoading() {
        loadDialog?.showDialog()
    }

    override fun hideLoading() {
        loadDialog?.dismissDialog()
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is tied to the view, so it is dismissed and the reference is dropped with it.
        loadDialog?.dismissDialog()
        loadDialog = null
    }

    /**
     * Takes no arguments, so the fragment needs no Bundle setup.
     */
    companion object {
        fun newInstance(): FlashSaleFragment {
            return FlashSaleFragment()
        }
    }
}
