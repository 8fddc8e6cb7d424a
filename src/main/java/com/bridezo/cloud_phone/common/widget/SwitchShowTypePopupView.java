/*
 * Shows a drop-down popup of three display choices and reports the picked one to an
 * OperateListener as 1, 2 or 3. The popup stores no current selection and adds no highlighting or
 * dismiss handling of its own.
 */
package com.bridezo.cloud_phone.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.OperateListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

@SuppressLint("ViewConstructor")
public class SwitchShowTypePopupView extends PartShadowPopupView {

    private TextView tvSingle;
    private TextView tvFour;
    private TextView tvNine;

    /**
     * Called once per tap with the number of the tapped option; it never receives -1, since this
     * class does not override onDismiss.
     */
    private OperateListener callBack;

    public SwitchShowTypePopupView(Context context, OperateListener callBack) {
        super(context);
        this.callBack = callBack;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_switch_show_type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvSingle = findViewById(R.id.tvSingle);
        tvFour = findViewById(R.id.tvFour);
        tvNine = findViewById(R.id.tvNine);


        tvSingle.setOnClickListener(view -> selectListShowType(view));

        tvFour.setOnClickListener(view -> selectGridShowType(view));

        tvNine.setOnClickListener(view -> selectOtherShowType(view));


    }

    /**
     * Each option reports even when it matches the current display, since no current value is kept
     * here: tvSingle gives 1, tvFour 2 and tvNine 3.
     */
    void selectListShowType(View view){
        callBack.operate(1);

    }

    void selectGridShowType(View view){
        callBack.operate(2);
    }

    void selectOtherShowType(View view){
        callBack.operate(3);
    }

}
