/*
 * Declares the Dagger graph for the mine screens: Dagger generates an implementation that builds
 * MineModule's bindings on top of those AppComponent exposes, and each inject overload fills the
 * @Inject members of one fragment type. A caller builds the component with an AppComponent
 * instance and then calls inject with an existing fragment, which is only populated for the exact
 * type it is declared with here. Bindings marked @ActivityScope live as long as one built
 * component, so fragments injected through the same instance share them.
 */
package com.bridezo.cloud_phone.mine.mvp.component

import com.bridezo.cloud_phone.device.ui.fragment.MultiPersonalGroupBuyFragment
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeRenewFragment
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CheckPhoneFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChoosePackageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenBuyCustomPackageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.NewGroupBuyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePhoneFragment
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment
import com.haife.mcas.di.component.AppComponent
import com.haife.mcas.di.scope.ActivityScope
import dagger.Component

/**
 * Scoped bindings are cached per built component, not per app, so building a second component
 * yields new instances. As a dependency, AppComponent contributes only the types it exposes
 * through its own methods, and a binding missing there fails at compile time rather than at run
 * time.
 */
@ActivityScope
@Component(modules = [MineModule::class], dependencies = [AppComponent::class])
interface MineComponent {

    fun inject(fragment: MineSettingFragment)

    fun inject(fragment: ExchangeRewardsFragment)

    fun inject(fragment: MineInfoFragment)

    fun inject(fragment: LoginDeviceManageFragment)

    fun inject(fragment: InviteFriendFragment)

    fun inject(fragment: AboutUsFragment)

    fun inject(fragment: AccountManageFragment)

    fun inject(fragment: CheckPhoneFragment)

    fun inject(fragment: UpdatePhoneFragment)

    fun inject(fragment: MessageCenterFragment)

    fun inject(fragment: AddAccountFragment)

    fun inject(fragment: ChooseRenewDeviceFragment)

    fun inject(fragment: ActivationCodeRenewFragment)

    fun inject(fragment: ActivationCodeAddFragment)

    fun inject(fragment: MineFragment)

    fun inject(fragment: ChoosePackageFragment)

    fun inject(fragment: EmPowerDeviceFragment)

    fun inject(fragment: GroupBuyFragment)

    fun inject(fragment: EmPowerManageFragment)

    fun inject(fragment: EmPowerRecordFragment)

    fun inject(fragment: WithdrawalFragment)

    fun inject(fragment: UpdateNickNameFragment)

    fun inject(fragment: CloudPhoneSettingFragment)

    fun inject(fragment: EmPowerManageChildFragment)

    fun inject(fragment: MineCouponChildFragment)

    fun inject(fragment: MineCouponFragment)

    fun inject(fragment: ProxyCenterFragment)

    fun inject(fragment: PromotionRegisterUserFragment)

    fun inject(fragment: PromotionMainFragment)

    fun inject(fragment: DeviceTransferFragment)

    fun inject(fragment: BuyRecordFragment)

    fun inject(fragment: DoubleElevenFragment)

    fun inject(fragment: DoubleElevenBuyCustomPackageFragment)

    /**
     * This fragment sits in the device package yet is injected through this graph, so it receives
     * MineModule's and AppComponent's bindings like the mine fragments do.
     */
    fun inject(fragment: MultiPersonalGroupBuyFragment)

    fun inject(fragment: NewGroupBuyFragment)

}
