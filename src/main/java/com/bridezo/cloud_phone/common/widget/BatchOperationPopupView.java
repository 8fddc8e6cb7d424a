/*
 * Partial-shadow popup that shows a four-column grid of batch operations and reports every choice
 * to `OperateListener` as one int code. Grid items report their menu id: 1 to 5, or 7. The
 * select-all control sends 8, select-inverse sends 9, and any dismissal sends 0. The grid's
 * adapter and the click lookup share the same `menus` list, so positions and ids stay matched.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.OperateListener;
import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.bridezo.cloud_phone.device.data.PopupViewMenu;
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

public class BatchOperationPopupView extends PartShadowPopupView {
    private PopupMenuAdapter adapter;
    private RecyclerView rvData;
    /**
     * Adapter positions index into this list, so its order decides which id each grid cell
     * reports.
     */
    private ArrayList<PopupViewMenu> menus = new ArrayList<>();
    private OperateListener callBack;

    public BatchOperationPopupView(Context context, OperateListener callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Cleared first so a second `onCreate` does not add the menu items twice.
        menus.clear();
        ViewUtils.addPopupViewMenu(1, R.mipmap.icon_popup_restart, "重启", menus);
        ViewUtils.addPopupViewMenu(2, R.mipmap.icon_popup_upload, "上传文件", menus);
        ViewUtils.addPopupViewMenu(3, R.mipmap.icon_popup_restore, "恢复出厂", menus);
        ViewUtils.addPopupViewMenu(4, R.mipmap.icon_popup_update_name, "修改名称", menus);
        ViewUtils.addPopupViewMenu(5, R.mipmap.icon_popup_new_phone, "一键新机", menus);
        // Added directly with id 7; id 6 is not used, so callers must not assume the ids are
        // contiguous.
        menus.add(new PopupViewMenu(7, "管理分组", R.mipmap.icon_manage_group));
        adapter = new PopupMenuAdapter(menus);

        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        findViewById(R.id.cb_selected_all).setOnClickListener(this::onSelectAllClick);
        findViewById(R.id.cb_select_inverse).setOnClickListener(this::onSelectInverseClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_cloud_phone_batch_operate;
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position `i` maps straight to `menus`, because the adapter was built from this same
        // list.
        callBack.operate(menus.get(i).getId());
    }

    void onSelectAllClick(View v) {
        callBack.operate(8);
    }

    void onSelectInverseClick(View v) {
        callBack.operate(9);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Sent on every dismissal, whatever caused it, so callers receive 0 even after an item or
        // select code was already reported.
        callBack.operate(0);
    }
}
