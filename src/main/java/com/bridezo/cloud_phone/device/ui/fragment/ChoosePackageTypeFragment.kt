/*
 * Lists custom cloud-phone packages and opens the purchase screen for the tapped one. Dagger
 * injects the device presenter in setupFragmentComponent. initData then records a page visit,
 * wires item clicks and requests the package list. The list arrives in onGetServerEntity and
 * refills the list the adapter reads. A tap starts DeviceActivity with a fragment key, the tapped
 * position and the whole list.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.CustomPackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils

import java.io.Serializable

class ChoosePackageTypeFragment : BaseSupportFragment<DevicePresenter>(),DeviceContract.View {

    companion object{

        fun newInstance(): ChoosePackageTypeFragment{
            return ChoosePackageTypeFragment()
        }
    }

    private val customPackages = ArrayList<CustomPackage>()
    /**
     * The adapter holds this same list instance, so it must be changed in place and then notified,
     * never reassigned.
     */
    private val adapter = CustomPackageAdapter(customPackages)

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder().appComponent(appComponent)
            .deviceModule(DeviceModule(this)).build().inject(this)

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_choose_package, container,false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.requestBuryingPoint(BuryingPointBody("产品页","product"))
        // Every tap counts as a custom package, with an empty vipCode.
        adapter.setOnItemClickListener { _, _, position ->
            goBuy(isCustom = true,position = position)
        }

        mPresenter?.requestCustomPackage()
    }

    override fun onGetServerEntity(data: Any) {
        // A response that isn't a list leaves the current items untouched, and a list replaces
        // them entirely.
        if(data is ArrayList<*>){
            customPackages.clear()
            customPackages.addAll(data as ArrayList<CustomPackage>)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("新增云手机", true)
    }

    /**
     * Without isCustom, the intent carries only the fragment key and vipCode.
     */
    private fun goBuy(packageLevel: String = "",isCustom: Boolean = false, position: Int = 0) {
        val intent = Intent(requireContext(), DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
        intent.putExtra("vipCode",packageLevel)
        if(isCustom){
            intent.putExtra("isCustom",isCustom)
            intent.putExtra("choosePosition",position)
            // ArrayList is Serializable, so the whole list is sent, and choosePosition indexes
            // into it.
            intent.putExtra("customPackages",customPackages as Serializable)
        }
        startActivity(intent)

    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }
}
