/*
 * Acts as a fragment-level dependency-injection component: it extends the Hilt FragmentC base and
 * implements one generated injector interface per fragment screen, so a single object can be
 * handed to any of those fragments through that fragment's injector type. Every inject method has
 * an empty body, so injection leaves each fragment as it was. The only state is the parent
 * ActivityInjectorImpl captured at construction. View-model factory requests are forwarded to that
 * parent, while view-with-fragment builders are created fresh from DaggerApplicationComponent with
 * nothing taken from this instance. The constructor must receive the parent before
 * getHiltInternalFactoryFactory is called, because that call dereferences it.
 */
package app.di;

import com.bridezo.cloud_phone.common.ACApplication_HiltComponents;
import com.bridezo.cloud_phone.common.DaggerApplicationComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment;
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment;
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment;
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.ChooseFiveGridFragment;
import com.bridezo.cloud_phone.device.ui.fragment.ChooseFiveGridFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhonePlayFragment;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhonePlayFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridFragment;
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridSyncFragment;
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridSyncFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.GroupInstanceMoveFragment;
import com.bridezo.cloud_phone.device.ui.fragment.GroupInstanceMoveFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalAppFragment;
import com.bridezo.cloud_phone.device.ui.fragment.LocalAppFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileFragment;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment;
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceMainFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment;
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.RenewDeviceMainFragment;
import com.bridezo.cloud_phone.device.ui.fragment.RenewDeviceMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.StandardPackageFragment;
import com.bridezo.cloud_phone.device.ui.fragment.StandardPackageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.founding.ui.FoundingFragment;
import com.bridezo.cloud_phone.founding.ui.FoundingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.founding.ui.FoundingChildFragment;
import com.bridezo.cloud_phone.founding.ui.FoundingChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.BindMobileFragment;
import com.bridezo.cloud_phone.login.ui.fragment.BindMobileFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.FindPasswordFragment;
import com.bridezo.cloud_phone.login.ui.fragment.FindPasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment;
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.NotLoginFragment;
import com.bridezo.cloud_phone.login.ui.fragment.NotLoginFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.SetPasswordFragment;
import com.bridezo.cloud_phone.login.ui.fragment.SetPasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddedFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddedFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeMainFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerMainFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuy51Fragment;
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuy51Fragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ManageProxyFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ManageProxyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionCenterFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionHandbookFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionHandbookFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionNoticeFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionNoticeFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRuleFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRuleFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.TransferResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.TransferResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePasswordFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.WorldCupActivitiesFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.WorldCupActivitiesFragment_GeneratedInjector;

public final class FragmentInjectorImpl extends ACApplication_HiltComponents.FragmentC
        implements
        // 实现生成的Fragment注入器接口
        PrivacyPolicyFragment_GeneratedInjector
        , SplashFragment_GeneratedInjector
        , BatchOperationFragment_GeneratedInjector
        , BatchRenewFragment_GeneratedInjector
        , BuyCustomPackageFragment_GeneratedInjector
        , CashDeskFragment_GeneratedInjector
        , ChooseFiveGridFragment_GeneratedInjector
        , CloudPhoneFragment_GeneratedInjector
        , CloudPhonePlayFragment_GeneratedInjector
        , FiveGridFragment_GeneratedInjector
        , FiveGridSyncFragment_GeneratedInjector
        , GroupInstanceMoveFragment_GeneratedInjector
        , LocalAppFragment_GeneratedInjector
        , LocalFileFragment_GeneratedInjector
        , LocalFileRootFragment_GeneratedInjector
        , ManageGroupFragment_GeneratedInjector
        , NewBuyDeviceDetailFragment_GeneratedInjector
        , NewBuyDeviceMainFragment_GeneratedInjector
        , NewPersonExperienceFragment_GeneratedInjector
        , PayResultFragment_GeneratedInjector
        , RenewDeviceMainFragment_GeneratedInjector
        , StandardPackageFragment_GeneratedInjector
        , UpGradationChildFragment_GeneratedInjector
        , UpGradationMainFragment_GeneratedInjector
        , FoundingFragment_GeneratedInjector
        , FoundingChildFragment_GeneratedInjector
        , BindMobileFragment_GeneratedInjector
        , FindPasswordFragment_GeneratedInjector
        , LoginFragment_GeneratedInjector
        , NotLoginFragment_GeneratedInjector
        , SetPasswordFragment_GeneratedInjector
        , AboutUsFragment_GeneratedInjector
        , AccountManageFragment_GeneratedInjector
        , ActivationCodeAddFragment_GeneratedInjector
        , ActivationCodeAddedFragment_GeneratedInjector
        , ActivationCodeMainFragment_GeneratedInjector
        , ActivationResultFragment_GeneratedInjector
        , AddAccountFragment_GeneratedInjector
        , BuyRecordFragment_GeneratedInjector
        , ChooseCloudPhoneFragment_GeneratedInjector
        , ChooseRenewDeviceFragment_GeneratedInjector
        , ChooseTransferDeviceFragment_GeneratedInjector
        , CloudPhoneSettingFragment_GeneratedInjector
        , CreateNewGroupResultFragment_GeneratedInjector
        , DeviceProxyFragment_GeneratedInjector
        , DeviceTransferFragment_GeneratedInjector
        , EmPowerDeviceFragment_GeneratedInjector
        , EmPowerMainFragment_GeneratedInjector
        , EmPowerManageChildFragment_GeneratedInjector
        , EmPowerManageFragment_GeneratedInjector
        , EmPowerRecordFragment_GeneratedInjector
        , ExchangeRewardsFragment_GeneratedInjector
        , GroupBuy51Fragment_GeneratedInjector
        , InviteFriendFragment_GeneratedInjector
        , LoginDeviceManageFragment_GeneratedInjector
        , ManageProxyFragment_GeneratedInjector
        , MessageCenterFragment_GeneratedInjector
        , MineCouponChildFragment_GeneratedInjector
        , MineCouponFragment_GeneratedInjector
        , MineFragment_GeneratedInjector
        , MineInfoFragment_GeneratedInjector
        , MineSettingFragment_GeneratedInjector
        , PromotionCenterFragment_GeneratedInjector
        , PromotionHandbookFragment_GeneratedInjector
        , PromotionNoticeFragment_GeneratedInjector
        , PromotionRegisterUserFragment_GeneratedInjector
        , PromotionRuleFragment_GeneratedInjector
        , ProxyCenterFragment_GeneratedInjector
        , TransferResultFragment_GeneratedInjector
        , UpdateNickNameFragment_GeneratedInjector
        , UpdatePasswordFragment_GeneratedInjector
        , WithdrawalFragment_GeneratedInjector
        , WorldCupActivitiesFragment_GeneratedInjector
        {
    // 依赖于Activity注入器实现类
    public final ActivityInjectorImpl component;

    // Stores the parent without a null check. A null parent goes unnoticed here and only fails
    // later, when getHiltInternalFactoryFactory dereferences it and throws NullPointerException.
    public FragmentInjectorImpl(ActivityInjectorImpl component) {
        // The field is final, so the parent link is fixed for this instance's lifetime and every
        // later forward reaches the same activity component.
        this.component = component;
    }

    // The body is empty, so the privacy policy fragment passes through with no fields assigned. A
    // null argument is accepted without error because nothing reads it.
    @Override
    public final void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment) {

    }

    // Calling this for the splash fragment has no effect, and calling it more than once changes
    // nothing either.
    @Override
    public final void injectSplashFragment(SplashFragment splashFragment) {

    }

    // The parent component is not consulted, so this call hands no activity-scoped object to the
    // batch operation fragment.
    @Override
    public final void injectBatchOperationFragment(BatchOperationFragment batchOperationFragment) {

    }

    // The body performs no work, so it returns immediately for any argument, including null.
    @Override
    public final void injectBatchRenewFragment(BatchRenewFragment batchRenewFragment) {

    }

    // Satisfies BuyCustomPackageFragment_GeneratedInjector; the fragment object is neither stored
    // nor modified.
    @Override
    public final void injectBuyCustomPackageFragment(BuyCustomPackageFragment buyCustomPackageFragment) {

    }

    // Leaves the cash desk fragment exactly as it arrived and keeps no reference to it, so this
    // component does not extend the fragment's lifetime.
    @Override
    public final void injectCashDeskFragment(CashDeskFragment cashDeskFragment) {

    }

    // No field of this class is read or written, so the order in which fragments call their inject
    // methods does not matter.
    @Override
    public final void injectChooseFiveGridFragment(ChooseFiveGridFragment chooseFiveGridFragment) {

    }

    // The cloud phone fragment receives nothing here, and the void return reports nothing back to
    // the caller.
    @Override
    public final void injectCloudPhoneFragment(CloudPhoneFragment cloudPhoneFragment) {

    }

    // Same no-op shape: the play screen fragment and the stored parent are both left untouched.
    @Override
    public final void injectCloudPhonePlayFragment(CloudPhonePlayFragment cloudPhonePlayFragment) {

    }

    // Completes without side effects; the five-grid fragment's own fields keep whatever values
    // they had before the call.
    @Override
    public final void injectFiveGridFragment(FiveGridFragment fiveGridFragment) {

    }

    // Like its neighbours, this accepts the sync fragment and returns at once, with no dependency
    // lookup.
    @Override
    public final void injectFiveGridSyncFragment(FiveGridSyncFragment fiveGridSyncFragment) {

    }

    // The group move fragment is not inspected, so its state, whether attached or not, makes no
    // difference to the outcome.
    @Override
    public final void injectGroupInstanceMoveFragment(GroupInstanceMoveFragment groupInstanceMoveFragment) {

    }

    // The local app fragment gets no collaborators from this component, and none are created on
    // its behalf.
    @Override
    public final void injectLocalAppFragment(LocalAppFragment localAppFragment) {

    }

    // An empty override; a caller reaching it through LocalFileFragment_GeneratedInjector gets a
    // call that always succeeds and does nothing.
    @Override
    public final void injectLocalFileFragment(LocalFileFragment localFileFragment) {

    }

    // The root file fragment is treated the same as every other type: the argument is ignored.
    @Override
    public final void injectLocalFileRootFragment(LocalFileRootFragment localFileRootFragment) {

    }

    // Touches no shared state, so calls from different fragments cannot interfere with one another
    // through this object.
    @Override
    public final void injectManageGroupFragment(ManageGroupFragment manageGroupFragment) {

    }

    // The device detail fragment is passed in and immediately dropped, and no field of it is
    // assigned.
    @Override
    public final void injectNewBuyDeviceDetailFragment(NewBuyDeviceDetailFragment newBuyDeviceDetailFragment) {

    }

    // Returns without consulting component, so the buy-device main fragment sees no change after
    // injection.
    @Override
    public final void injectNewBuyDeviceMainFragment(NewBuyDeviceMainFragment newBuyDeviceMainFragment) {

    }

    // The experience fragment parameter is unused; passing the same instance twice gives the same
    // empty result.
    @Override
    public final void injectNewPersonExperienceFragment(NewPersonExperienceFragment newPersonExperienceFragment) {

    }

    // Nothing is allocated here, so injecting the pay result fragment costs only the method call
    // itself.
    @Override
    public final void injectPayResultFragment(PayResultFragment payResultFragment) {

    }

    // The renew-device main fragment is neither validated nor configured by this override.
    @Override
    public final void injectRenewDeviceMainFragment(RenewDeviceMainFragment renewDeviceMainFragment) {

    }

    // The standard package fragment comes back unchanged, because the body contains no statements.
    @Override
    public final void injectStandardPackageFragment(StandardPackageFragment standardPackageFragment) {

    }

    // The upgrade child fragment is accepted and ignored; no parent lookup happens.
    @Override
    public final void injectUpGradationChildFragment(UpGradationChildFragment upGradationChildFragment) {

    }

    // Mirrors the child variant above: the upgrade main fragment receives no injected values.
    @Override
    public final void injectUpGradationMainFragment(UpGradationMainFragment upGradationMainFragment) {

    }

    // The founding fragment's parameter is never dereferenced, so a null value does not throw.
    @Override
    public final void injectFoundingFragment(FoundingFragment foundingFragment) {

    }

    // The founding child fragment gets the same empty treatment as its parent screen's injector.
    @Override
    public final void injectFoundingChildFragment(FoundingChildFragment foundingChildFragment) {

    }

    // The bind-mobile fragment is not given anything by this component; the call is a pure
    // pass-through.
    @Override
    public final void injectBindMobileFragment(BindMobileFragment bindMobileFragment) {

    }

    // Ignores the find-password fragment entirely and leaves no record that it was seen.
    @Override
    public final void injectFindPasswordFragment(FindPasswordFragment findPasswordFragment) {

    }

    // The login fragment receives no fields from here, and the stored activity component is not
    // read.
    @Override
    public final void injectLoginFragment(LoginFragment loginFragment) {

    }

    // An empty override for the not-logged-in screen; repeated calls are indistinguishable from
    // one call.
    @Override
    public final void injectNotLoginFragment(NotLoginFragment notLoginFragment) {

    }

    // The set-password fragment's state is untouched, because the method body has no statements.
    @Override
    public final void injectSetPasswordFragment(SetPasswordFragment setPasswordFragment) {

    }

    // The about-us fragment is passed in and nothing is done with it.
    @Override
    public final void injectAboutUsFragment(AboutUsFragment aboutUsFragment) {

    }

    // The account management fragment is neither stored nor modified, and no dependency is
    // resolved.
    @Override
    public final void injectAccountManageFragment(AccountManageFragment accountManageFragment) {

    }

    // Completes immediately for the activation-code add screen without reading any argument field.
    @Override
    public final void injectActivationCodeAddFragment(ActivationCodeAddFragment activationCodeAddFragment) {

    }

    // The added-codes fragment receives nothing; this object's state is the same before and after.
    @Override
    public final void injectActivationCodeAddedFragment(ActivationCodeAddedFragment activationCodeAddedFragment) {

    }

    // No lookup through component occurs, so injecting the activation main fragment never touches
    // the parent.
    @Override
    public final void injectActivationCodeMainFragment(ActivationCodeMainFragment activationCodeMainFragment) {

    }

    // The activation result fragment passes through unchanged, null included.
    @Override
    public final void injectActivationResultFragment(ActivationResultFragment activationResultFragment) {

    }

    // The add-account fragment gets no assignments here; its parameter goes unused.
    @Override
    public final void injectAddAccountFragment(AddAccountFragment addAccountFragment) {

    }

    // The buy record fragment is ignored; the call has no observable outcome.
    @Override
    public final void injectBuyRecordFragment(BuyRecordFragment buyRecordFragment) {

    }

    // Accepts the choose-cloud-phone fragment and returns at once, keeping no reference.
    @Override
    public final void injectChooseCloudPhoneFragment(ChooseCloudPhoneFragment chooseCloudPhoneFragment) {

    }

    // The renew-device chooser receives nothing from this component.
    @Override
    public final void injectChooseRenewDeviceFragment(ChooseRenewDeviceFragment chooseRenewDeviceFragment) {

    }

    // The transfer-device chooser is likewise left unchanged by this empty body.
    @Override
    public final void injectChooseTransferDeviceFragment(ChooseTransferDeviceFragment chooseTransferDeviceFragment) {

    }

    // Setting-screen injection does no work; the fragment is not read and the parent is not
    // consulted.
    @Override
    public final void injectCloudPhoneSettingFragment(CloudPhoneSettingFragment cloudPhoneSettingFragment) {

    }

    // The group result fragment passes through with no values assigned to it.
    @Override
    public final void injectCreateNewGroupResultFragment(CreateNewGroupResultFragment createNewGroupResultFragment) {

    }

    // The device proxy fragment is not modified, and no object is created for it.
    @Override
    public final void injectDeviceProxyFragment(DeviceProxyFragment deviceProxyFragment) {

    }

    // Empty like its siblings; the transfer fragment's state is whatever it was before the call.
    @Override
    public final void injectDeviceTransferFragment(DeviceTransferFragment deviceTransferFragment) {

    }

    // The empower-device fragment is accepted and dropped without any dependency resolution.
    @Override
    public final void injectEmPowerDeviceFragment(EmPowerDeviceFragment emPowerDeviceFragment) {

    }

    // The empower main fragment gets nothing from here; repeated calls remain no-ops.
    @Override
    public final void injectEmPowerMainFragment(EmPowerMainFragment emPowerMainFragment) {

    }

    // Ignores the manage-child fragment; nothing in this component changes as a result.
    @Override
    public final void injectEmPowerManageChildFragment(EmPowerManageChildFragment emPowerManageChildFragment) {

    }

    // The manage fragment is passed through unchanged, and component is never read.
    @Override
    public final void injectEmPowerManageFragment(EmPowerManageFragment emPowerManageFragment) {

    }

    // The record fragment is neither stored nor inspected by this override.
    @Override
    public final void injectEmPowerRecordFragment(EmPowerRecordFragment emPowerRecordFragment) {

    }

    // The rewards fragment gets no injected fields, since the method contains no statements.
    @Override
    public final void injectExchangeRewardsFragment(ExchangeRewardsFragment exchangeRewardsFragment) {

    }

    // The body is empty, so GroupBuy51Fragment gains nothing here and null is tolerated.
    @Override
    public final void injectGroupBuy51Fragment(GroupBuy51Fragment groupBuy51Fragment) {

    }

    // The invite-friend fragment is left as it arrived.
    @Override
    public final void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment) {

    }

    // The login device management fragment is accepted and ignored; no parent lookup occurs.
    @Override
    public final void injectLoginDeviceManageFragment(LoginDeviceManageFragment loginDeviceManageFragment) {

    }

    // The proxy management fragment receives no collaborators from this component.
    @Override
    public final void injectManageProxyFragment(ManageProxyFragment manageProxyFragment) {

    }

    // The message center fragment passes through untouched, and this object keeps no reference to
    // it.
    @Override
    public final void injectMessageCenterFragment(MessageCenterFragment messageCenterFragment) {

    }

    // The coupon child fragment gets the same empty treatment as the coupon container below.
    @Override
    public final void injectMineCouponChildFragment(MineCouponChildFragment mineCouponChildFragment) {

    }

    // The coupon container fragment is not modified; calling this twice changes nothing.
    @Override
    public final void injectMineCouponFragment(MineCouponFragment mineCouponFragment) {

    }

    // The mine fragment is ignored by this override; no state is read or written.
    @Override
    public final void injectMineFragment(MineFragment mineFragment) {

    }

    // The info fragment's fields are not assigned, so it keeps any values it already had.
    @Override
    public final void injectMineInfoFragment(MineInfoFragment mineInfoFragment) {

    }

    // The setting fragment passes through, and the stored parent is not consulted.
    @Override
    public final void injectMineSettingFragment(MineSettingFragment mineSettingFragment) {

    }

    // The promotion center fragment receives nothing; the call returns immediately.
    @Override
    public final void injectPromotionCenterFragment(PromotionCenterFragment promotionCenterFragment) {

    }

    // The handbook fragment is accepted and dropped without side effects.
    @Override
    public final void injectPromotionHandbookFragment(PromotionHandbookFragment promotionHandbookFragment) {

    }

    // The notice fragment's parameter is unused, so null and non-null behave the same.
    @Override
    public final void injectPromotionNoticeFragment(PromotionNoticeFragment promotionNoticeFragment) {

    }

    // The register-user fragment gets no injected values from this component.
    @Override
    public final void injectPromotionRegisterUserFragment(PromotionRegisterUserFragment promotionRegisterUserFragment) {

    }

    // The rule fragment is left unchanged, with nothing allocated during the call.
    @Override
    public final void injectPromotionRuleFragment(PromotionRuleFragment promotionRuleFragment) {

    }

    // The proxy center fragment passes through with no dependency resolution.
    @Override
    public final void injectProxyCenterFragment(ProxyCenterFragment proxyCenterFragment) {

    }

    // The transfer result fragment is ignored, and this component's state stays the same.
    @Override
    public final void injectTransferResultFragment(TransferResultFragment transferResultFragment) {

    }

    // The nickname fragment receives nothing; its parameter is never read.
    @Override
    public final void injectUpdateNickNameFragment(UpdateNickNameFragment updateNickNameFragment) {

    }

    // The update-password fragment is not modified by this empty override.
    @Override
    public final void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment) {

    }

    // The withdrawal fragment is accepted and returned from at once, with no parent lookup.
    @Override
    public final void injectWithdrawalFragment(WithdrawalFragment withdrawalFragment) {

    }

    // The last fragment injector is also empty; every inject method in this class leaves its
    // argument untouched.
    @Override
    public final void injectWorldCupActivitiesFragment(WorldCupActivitiesFragment worldCupActivitiesFragment) {

    }

    /** Fragment view models come from the same factory as the activity's. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every fragment built from one ActivityInjectorImpl therefore shares whatever object the
        // parent returns. If the parent is null, this line throws NullPointerException.
        return component.getHiltInternalFactoryFactory();
    }

    // Unlike the view-model path, this does not go through component, so the returned builder has
    // no link to this fragment component instance.
    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // A new builder is allocated on every call and constructed with no arguments, so two calls
        // never return the same object. Nothing from this component or its parent is passed into
        // it.
        return new DaggerApplicationComponent.ViewWithFragmentCBuilder();
    }
}
