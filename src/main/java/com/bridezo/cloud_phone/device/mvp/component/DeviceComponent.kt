/*
 * Declares the Dagger component that connects the device screens (activities and fragments,
 * including several from the mine package) to the object graph built from DeviceModule and the
 * application-wide AppComponent. Dagger generates the implementation at compile time. Each inject
 * overload fills the @Inject members of one screen class, so each of those classes must have its
 * injected types provided by DeviceModule or exposed by AppComponent. A screen class missing from
 * this list cannot be member-injected through this component.
 */
package com.bridezo.cloud_phone.device.mvp.component

import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.ui.activity.ChooseCloudPhoneActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKFullActivity
import com.bridezo.cloud_phone.device.ui.activity.FullControlOrWatchActivity
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneActivity
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneFullActivity
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct
import com.bridezo.cloud_phone.device.ui.activity.TransferListActivity
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlActivity
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlFullActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYControlActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYFullControlActivity
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment
import com.bridezo.cloud_phone.device.ui.fragment.BuyCloudPhoneFragment
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment
import com.bridezo.cloud_phone.device.ui.fragment.BuyDeviceDetailFragment
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment
import com.bridezo.cloud_phone.device.ui.fragment.ChoosePackageTypeFragment
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneListFragment
import com.bridezo.cloud_phone.device.ui.fragment.FlashSaleFragment
import com.bridezo.cloud_phone.device.ui.fragment.FreePlayFragment
import com.bridezo.cloud_phone.device.ui.fragment.GroupInstanceMoveFragment
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment
import com.bridezo.cloud_phone.device.ui.fragment.TimeLimitRenewFragment
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CreateGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenPayResultFragment
import com.haife.mcas.di.component.AppComponent
import com.haife.mcas.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(
    modules = [DeviceModule::class],
    dependencies = [AppComponent::class]
)
/**
 * Because AppComponent is a dependency rather than a parent, only the types AppComponent exposes
 * through its own provision methods are visible here. A type that is merely bound inside
 * AppComponent but not exposed cannot be injected by this component.
 */
interface  DeviceComponent {
    fun inject(fragment: CloudPhoneFragment)
    fun inject(activity: CloudPhoneV2SDKActivity)
    fun inject(activity: CloudPhoneV2SDKFullActivity)
    fun inject(activity: VePhoneControlActivity)
    fun inject(activity: VePhoneControlFullActivity)
    fun inject(activity: ZNYControlActivity)
    fun inject(activity: ZNYFullControlActivity)
    fun inject(activity: HWCloudPhoneActivity)
    fun inject(activity: HWCloudPhoneFullActivity)
    fun inject(fragment: FlashSaleFragment)
    fun inject(fragment: NewPersonExperienceFragment)
    fun inject(fragment: ChoosePackageTypeFragment)
    fun inject(fragment: BatchOperationFragment)
    fun inject(fragment: ManageGroupFragment)
    fun inject(fragment: BuyCustomPackageFragment)
    fun inject(fragment: CashDeskFragment)
    fun inject(fragment: NewBuyDeviceDetailFragment)
    fun inject(fragment: BatchRenewFragment)
    fun inject(fragment: TimeLimitRenewFragment)
    fun inject(fragment: PayResultFragment)
    fun inject(fragment: UpGradationMainFragment)
    fun inject(fragment: UpGradationChildFragment)
    fun inject(activity: FullControlOrWatchActivity)
    fun inject(fragment: FreePlayFragment)
    fun inject(activity: ChooseCloudPhoneActivity)
    /**
     * TransferListAct and TransferListActivity are separate classes, so each needs its own
     * overload. Removing either one makes injection of that class fail to compile wherever it is
     * called.
     */
    fun inject(activity: TransferListAct)
    fun inject(activity: TransferListActivity)
    fun inject(fragment: CloudPhoneListFragment)
    fun inject(fragment: BuyCloudPhoneFragment)
    fun inject(fragment: BuyDeviceDetailFragment)
    /**
     * These fragments live in the mine package but still draw their dependencies from DeviceModule
     * through this component.
     */
    fun inject(fragment: ChooseCloudPhoneFragment)
    fun inject(fragment: CreateGroupResultFragment)
    fun inject(fragment: CreateNewGroupResultFragment)
    fun inject(fragment: GroupInstanceMoveFragment)
    fun inject(fragment: ChooseTransferDeviceFragment)
    fun inject(fragment: DoubleElevenPayResultFragment)
}
