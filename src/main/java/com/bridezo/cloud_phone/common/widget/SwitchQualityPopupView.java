/*
 * Shows a drop-down popup with four quality options, highlights the current one, and reports the
 * user's choice to an OperateListener as a number from 1 to 4. The first three options report at
 * once, while the fourth dismisses the popup and, after a short delay, asks for confirmation in a
 * CommonTipDialog before reporting 4. Every dismissal reports -1.
 */
package com.bridezo.cloud_phone.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.GroupCallback;
import com.bridezo.cloud_phone.common.base.OperateListener;
import com.bridezo.cloud_phone.mine.NewGroupPackageData;
import com.lxj.xpopup.impl.PartShadowPopupView;

@SuppressLint("ViewConstructor")
public class SwitchQualityPopupView extends PartShadowPopupView {


    private TextView tvSmoothly;
    private TextView tvStandard;
    private TextView tvHigh;
    private TextView tvSuperHigh;

    /**
     * Receives 1 to 4 for a chosen quality and -1 whenever the popup is dismissed.
     */
    private OperateListener callBack;
    // 1 = smooth, 2 = standard, 3 = high, 4 = super high
    private int nowQuality;

    /**
     * The starting quality is only stored here; the option views do not exist yet, so onCreate
     * applies it.
     */
    public SwitchQualityPopupView(Context context, OperateListener callBack, int nowQuality) {
        super(context);
        this.callBack = callBack;
        this.nowQuality = nowQuality;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_switch_quality;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        tvSmoothly = findViewById(R.id.tvSmoothly);
        tvStandard = findViewById(R.id.tvStandard);
        tvHigh = findViewById(R.id.tvHigh);
        tvSuperHigh = findViewById(R.id.tvSuperHigh);

        tvSmoothly.setOnClickListener(view -> selectFirstQuality(view));

        tvStandard.setOnClickListener(view -> selectSecondQuality(view));

        tvHigh.setOnClickListener(view -> selectThirdQuality(view));

        tvSuperHigh.setOnClickListener(view -> selectDefaultQuality(view));

        // Must come after the findViewById calls, because setNowQuality returns early while the
        // views are null.
        setNowQuality(nowQuality);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // -1 tells the listener that the popup was closed
        callBack.operate(-1);
    }

    void selectFirstQuality(View view) {

        // A tap on the option already current does nothing. After a report the highlight stays as
        // it was, since only setNowQuality recolors.
        if (this.nowQuality == 1) {
            return;
        }

        callBack.operate(1);


    }

    void selectSecondQuality(View view) {

        if (this.nowQuality == 2) {
            return;
        }

        callBack.operate(2);

    }

    void selectThirdQuality(View view) {

        if (this.nowQuality == 3) {
            return;
        }

        callBack.operate(3);

    }

    /**
     * Unlike the other three options, this one dismisses the popup first, so the listener also
     * gets -1 on this path.
     */
    void selectDefaultQuality(View view) {
        if (this.nowQuality == 4) {
            return;
        }
        dismiss();
        // The confirmation is posted 200 ms later on a Handler bound to the calling thread's
        // Looper, not shown directly.
        new Handler().postDelayed(() -> showSuperHighConfirmDialog(), 200);
    }

    private void showSuperHighConfirmDialog() {
        CommonTipDialog.Companion.newInstance(getContext(),
                        "提示",
                        "超清模式下需要消耗大量流量，建议在wifi环境下使用",
                        "不切换",
                        "切换",
                        true,
                        new GroupCallback() {
                            @Override
                            public void callback(boolean isCancel) {
                                // Reports 4 only when the dialog passes true; with false nothing
                                // is reported and the popup stays closed.
                                if (isCancel) {
                                    callBack.operate(4);
                                }
                            }

                            @Override
                            public void callback() {

                            }

                            public void callback(String userId) {

                            }

                            @Override
                            public void checkCallback(int position) {

                            }

                            @Override
                            public void callback(int groupId) {

                            }

                            @Override
                            public void checkCallback(NewGroupPackageData data) {

                            }
                        })
                .showDialog();
    }

    public void setNowQuality(int quality) {
        // Returns before storing the value while the views are null, so a call made before
        // onCreate is dropped.
        if (tvSmoothly == null || tvStandard == null || tvHigh == null) {
            return;
        }

        this.nowQuality = quality;


        // The chosen option gets #0066FF and the other three #FFFFFF; for example, 3 colors only
        // tvHigh. Any value other than 2, 3 or 4, such as 1, 0 or -1, falls to the last branch and
        // highlights tvSmoothly.
        if (this.nowQuality == 4) {
            tvSuperHigh.setTextColor(Color.parseColor("#0066FF"));
            tvStandard.setTextColor(Color.parseColor("#FFFFFF"));
            tvSmoothly.setTextColor(Color.parseColor("#FFFFFF"));
            tvHigh.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (this.nowQuality == 2) {
            tvStandard.setTextColor(Color.parseColor("#0066FF"));
            tvSmoothly.setTextColor(Color.parseColor("#FFFFFF"));
            tvHigh.setTextColor(Color.parseColor("#FFFFFF"));
            tvSuperHigh.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (this.nowQuality == 3) {
            tvHigh.setTextColor(Color.parseColor("#0066FF"));
            tvStandard.setTextColor(Color.parseColor("#FFFFFF"));
            tvSmoothly.setTextColor(Color.parseColor("#FFFFFF"));
            tvSuperHigh.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvSmoothly.setTextColor(Color.parseColor("#0066FF"));
            tvStandard.setTextColor(Color.parseColor("#FFFFFF"));
            tvHigh.setTextColor(Color.parseColor("#FFFFFF"));
            tvSuperHigh.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

}
