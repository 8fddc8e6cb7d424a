/*
 * A popup with a part shadow that shows cloud phone operations as a four-column grid, sends the
 * tapped item's id to the callback, and shows the device number with a button that copies it. The
 * menu depends on two flags, showContinuation and isAuthorized. onCreate builds the menu from
 * them, and hideOrShowContinuation rebuilds it only once the view exists. Values set before the
 * view is created are simply stored and picked up later by onCreate, as setInstanceCode also does
 * for the label. Dismissing the popup reports id 0.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack;
import com.bridezo.cloud_phone.device.data.PopupViewMenu;
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;

public class CustomPartShadowPopupView extends PartShadowPopupView {

    private PopupMenuAdapter adapter;

    private RecyclerView rvData;
    private TextView tvDeviceNum;
    private CloudPhoneOperateCallBack callBack;

    private String instanceCode;

    /**
     * The click handler maps a grid position to an id through this list, so the adapter's rows and
     * this list must stay in the same order.
     */
    private ArrayList<PopupViewMenu> menus = new ArrayList<>();
    private boolean showContinuation = false;
    //是否授权
    private boolean isAuthorized = false;

    /**
     * callBack must not be null, because both item clicks and onDismiss call it.
     */
    public CustomPartShadowPopupView(Context context, CloudPhoneOperateCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvData = findViewById(R.id.rvData);
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The list is cleared first so that creating the view again does not add duplicate
        // entries. For example, an authorized device gets ids 1, 3 and 5, while an unauthorized
        // one with continuation gets 1, 2, 3, 4, 5, 6 and 8, with no item 7.
        menus.clear();
        menus.add(new PopupViewMenu(1, "重启", R.mipmap.icon_popup_restart));
        if (!isAuthorized) {
            menus.add(new PopupViewMenu(2, "上传文件", R.mipmap.icon_popup_upload));
        }
        menus.add(new PopupViewMenu(3, "恢复出厂", R.mipmap.icon_popup_restore));
        if (!isAuthorized) {
            menus.add(new PopupViewMenu(4, "修改名称", R.mipmap.icon_popup_update_name));
        }
        menus.add(new PopupViewMenu(5, "一键新机", R.mipmap.icon_popup_new_phone));
        if (!isAuthorized) {
            menus.add(new PopupViewMenu(6, "更换设备", R.mipmap.icon_popup_replace));
        }
        //支持续时并且不是授权设备时才展示续时入口
        if (showContinuation && !isAuthorized) {
            menus.add(new PopupViewMenu(8, "续时", R.mipmap.icon_popup_continuation));
        }

        adapter = new PopupMenuAdapter(menus);
        rvData.setAdapter(adapter);
        // The position is turned into an id. For example, on an authorized device the second cell
        // (i = 1) sends id 3.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> callBack.operate(menus.get(i).getId()));

        tvDeviceNum = findViewById(R.id.tvDeviceNum);
        // With a null or empty code, the label keeps whatever text the layout gives it.
        if (instanceCode != null && !instanceCode.isEmpty()) {
            tvDeviceNum.setText("设备号：" + instanceCode);
        }

        QMUIRoundButton mBtnCopy = findViewById(R.id.btnCopy);
        mBtnCopy.setOnClickListener(view -> {
            // With no code stored, the click does nothing: nothing is copied and no toast is
            // shown.
            if (instanceCode != null && !instanceCode.isEmpty()) {
                ClipboardUtils.copyText(instanceCode);
                ToastUtils.show("已将设备号复制到您的剪切板中");
            }
        });
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
        // tvDeviceNum is null until onCreate runs, so an early call only stores the code and
        // onCreate shows it later.
        if (tvDeviceNum != null && instanceCode != null && !instanceCode.isEmpty()) {
            tvDeviceNum.setText("设备号：" + instanceCode);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cloud_phone_operate;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // No menu entry uses id 0, so the callback can tell a dismissal apart from a real choice.
        callBack.operate(0);
    }

    public void hideOrShowContinuation(boolean showContinuation, boolean isAuthorized) {
        this.showContinuation = showContinuation;
        this.isAuthorized = isAuthorized;
        //视图已创建时重建菜单
        if (rvData != null && adapter != null) {
            // Keep these conditions and this order the same as in onCreate, or the menu will
            // change depending on when the flags were set.
            menus.clear();
            menus.add(new PopupViewMenu(1, "重启", R.mipmap.icon_popup_restart));
            if (!isAuthorized) {
                menus.add(new PopupViewMenu(2, "上传文件", R.mipmap.icon_popup_upload));
            }
            menus.add(new PopupViewMenu(3, "恢复出厂", R.mipmap.icon_popup_restore));
            if (!isAuthorized) {
                menus.add(new PopupViewMenu(4, "修改名称", R.mipmap.icon_popup_update_name));
            }
            menus.add(new PopupViewMenu(5, "一键新机", R.mipmap.icon_popup_new_phone));
            if (!isAuthorized) {
                menus.add(new PopupViewMenu(6, "更换设备", R.mipmap.icon_popup_replace));
            }
            if (showContinuation && !isAuthorized) {
                menus.add(new PopupViewMenu(8, "续时", R.mipmap.icon_popup_continuation));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
