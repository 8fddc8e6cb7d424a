/*
 * Wraps six static, argument-free calls in one Runnable type that holds no fragment. The id chosen
 * at construction decides which call run() makes.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.baidu.armvm.tracking.TrackingUtils;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.play.FullLinkVideoQualityUtil;
import com.tencent.tcr.sdk.plugin.impl.Z_2;

public final class LoginInitRunnable implements Runnable {
    public final int id;

    public LoginInitRunnable(int i) {
        this.id = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 and 1 run the two initThirdLogin actions, ids 2 to 4 call TrackingUtils.a,
        // CheckH265.a and FullLinkVideoQualityUtil.b, and any other id calls Z_2.e.
        switch (this.id) {
            case 0:
                LoginFragment$initThirdLogin$1$1.run();
                return;
            case 1:
                LoginFragment$initThirdLogin$2$1.run();
                return;
            case 2:
                TrackingUtils.a();
                return;
            case 3:
                CheckH265.a();
                return;
            case 4:
                FullLinkVideoQualityUtil.b();
                return;
            default:
                Z_2.e();
                return;
        }
    }
}
