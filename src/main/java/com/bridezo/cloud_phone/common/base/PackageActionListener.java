package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.device.data.DevicePackage;
import com.bridezo.cloud_phone.mine.Coupon;

import java.util.ArrayList;

/**
 * Numeric types differ per method: day is double in buy and int in showDetailPopup.
 */
public interface PackageActionListener {
    void switchGame(String url);
    void switchPackage(String url);
    void addPoint(String url);
    void buy(long packageId, double day, int type, int groupSize, boolean open);
    void requestCoupon(DevicePackage packageData);
    void chooseCoupon(long packageId, long couponId, ArrayList<Long> couponIds, double packagePrice, boolean needShowDialog);
    void showDetailPopup(DevicePackage packageData, int day, double groupSize, Coupon couponList);
}
