/*
 * Runs one of twenty deferred UI actions on a target object picked by the which code, so a single
 * Runnable class can be posted for many fragments. The target is stored as Object and cast inside
 * run to the type the chosen case expects. The code and the target must therefore be paired when
 * the runnable is built, because a mismatch throws ClassCastException only when run executes, not
 * at construction.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.common.widget.LoadingDialog;

public final class InitDataRunnable implements Runnable {
    // Selects the action; target is cast to the type that action expects.
    public final int which;
    /**
     * Typed as Object because most cases take a fragment while case 10 takes a LoadingDialog. A
     * null target passes any cast and reaches the helper as null.
     */
    public final Object target;

    public InitDataRunnable(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Cases 0 to 5 call helpers on the classes named after each fragment's initData, such as
        // returning to login or navigating back. Most later cases adjust a title's top margin,
        // inset or status-bar margin. Any value outside 0 to 18, for example 19 or -1, casts the
        // target to WithdrawalFragment and applies its title inset.
        switch (which) {
            case 0:
                AboutUsFragment$initData$7.returnToLogin((AboutUsFragment) target);
                return;
            case 1:
                CreateNewGroupResultFragment$initData$5.runAction((CreateNewGroupResultFragment) target);
                return;
            case 2:
                EmPowerDeviceFragment$initData$12.exitAfterAuthorize((EmPowerDeviceFragment) target);
                return;
            case 3:
                ManageProxyFragment$initData$14.goBack((ManageProxyFragment) target);
                return;
            case 4:
                UpdateNickNameFragment$initData$6.navigateBack((UpdateNickNameFragment) target);
                return;
            case 5:
                UpdatePasswordFragment$initData$7.navigateBack((UpdatePasswordFragment) target);
                return;
            case 6:
                ActivationCodeAddFragment.applyTitleTopInset((ActivationCodeAddFragment) target);
                return;
            case 7:
                ActivationCodeAddedFragment.adjustTitleMargin((ActivationCodeAddedFragment) target);
                return;
            case 8:
                ActivationCodeMainFragment.adjustTitleMargin((ActivationCodeMainFragment) target);
                return;
            case 9:
                ActivationResultFragment.applyTitleTopMargin((ActivationResultFragment) target);
                return;
            case 10:
                // The only case whose target is a dialog rather than a fragment.
                ActivationResultFragment.dismissLoading((LoadingDialog) target);
                return;
            case 11:
                ChooseRenewDeviceFragment.adjustTitleMargin((ChooseRenewDeviceFragment) target);
                return;
            case 12:
                MineCouponFragment.applyStatusBarMargin((MineCouponFragment) target);
                return;
            case 13:
                PromotionCenterFragment.applyTitleMargin((PromotionCenterFragment) target);
                return;
            case 14:
                PromotionHandbookFragment.applyTitleMargin((PromotionHandbookFragment) target);
                return;
            case 15:
                PromotionNoticeFragment.applyTitleMargin((PromotionNoticeFragment) target);
                return;
            case 16:
                PromotionRegisterUserFragment.adjustTitleMargin((PromotionRegisterUserFragment) target);
                return;
            case 17:
                PromotionRuleFragment.adjustTitleMargin((PromotionRuleFragment) target);
                return;
            case 18:
                ProxyCenterFragment.applyTitleTopMargin((ProxyCenterFragment) target);
                return;
            default:
                WithdrawalFragment.applyTitleInset((WithdrawalFragment) target);
                return;
        }
    }
}
