/*
 * Lists the user's cloud phones and opens UploadFileActivity with the chosen phones' instance
 * codes and names. Tapping a row sends that one phone. The title's right button sends every
 * checked phone. initData builds the screen and asks the presenter for the phones, and the result
 * comes back through onGetServerEntity. onGetServerEntity refills phoneList in place and refreshes
 * the adapter. phoneList is the same list object the adapter was built with, so it must be mutated
 * and never reassigned.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.ActivityChooseCloudPhoneBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.ChooseCloudPhoneAdapter
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class ChooseCloudPhoneActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {

    private lateinit var binding: ActivityChooseCloudPhoneBinding
    /**
     * Shared with the adapter below; replacing this reference instead of clearing and refilling it
     * would leave the adapter showing a stale list.
     */
    private val phoneList = ArrayList<CloudPhone>()
    private val adapter = ChooseCloudPhoneAdapter(phoneList)

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * The screen's content comes from the view binding in initData rather than from a layout id
     * returned here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding = ActivityChooseCloudPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        binding.title.ivBack.setOnClickListener { onBackPressedSupport() }
        binding.title.tvTitle.text = "选择云手机"
        binding.title.tvRight.text = "下一步"
        binding.title.tvRight.visibility = View.GONE

        binding.rvCloudPhone.layoutManager = LinearLayoutManager(this)
        binding.rvCloudPhone.adapter = adapter
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null)
        emptyView.findViewById<TextView>(R.id.tvTip).text = "暂时没有云手机哦！"
        adapter.setEmptyView(emptyView)
        // A tap sends single-element lists under the same two keys as the multi-select path, so
        // UploadFileActivity receives the same extras shape either way.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, UploadFileActivity::class.java)
            intent.putStringArrayListExtra(
                "instanceCodes",
                arrayListOf(phoneList[position].instanceCode)
            )
            intent.putStringArrayListExtra(
                "instanceNames",
                arrayListOf(phoneList[position].instanceName)
            )
            startActivity(intent)
        }
        // Checked phones are collected in list order, so codes and names stay paired by index. For
        // example, with A checked, B unchecked and C checked, the codes are [A, C] and the names
        // are [A, C]. If nothing is checked, the click does nothing.
        ClickUtils.applyGlobalDebouncing(binding.title.tvRight) {
            val instanceCodes = ArrayList<String>()
            val instanceNames = ArrayList<String>()
            phoneList.forEach { phone ->
                if (phone.isCheck) {
                    instanceCodes.add(phone.instanceCode)
                    instanceNames.add(phone.instanceName)
                }
            }
            if (instanceCodes.isNotEmpty()) {
                val intent = Intent(this, UploadFileActivity::class.java)
                intent.putStringArrayListExtra(
                    "instanceCodes",
                    instanceCodes
                )
                intent.putStringArrayListExtra("instanceNames", instanceNames)
                startActivity(intent)
            }
        }
        // The ?. skips the request when no presenter has been set.
        mPresenter?.requestMinePhone()
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun onGetServerEntity(data: Any) {
        // Any result that is not an ArrayList is ignored and leaves the current list untouched.
        if (data is ArrayList<*>) {
            phoneList.clear()
            (data as ArrayList<CloudPhone>).forEach {
                // Only phones with maintenanceStatus 0 and isAuthorized other than 1 are listed;
                // the rest can never be opened or selected here.
                if (it.maintenanceStatus == 0 && it.isAuthorized != 1) {
                    phoneList.add(it)
                }
            }
            // A full refresh; if filtering left nothing, the adapter shows the empty view set
            // above.
            adapter.notifyDataSetChanged()
        }
    }
}
