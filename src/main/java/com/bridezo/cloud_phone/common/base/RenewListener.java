/*
 * Package and device checks, and a buy taking days, a renew flag and a boxed id.
 */
package com.bridezo.cloud_phone.common.base;

public interface RenewListener {
    void checkPackage();
    void buy(int day, boolean canUseRenew, Long packageId);
    void checkRenewDevice();
}
