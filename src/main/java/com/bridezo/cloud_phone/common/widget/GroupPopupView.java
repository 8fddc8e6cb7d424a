/*
 * Shows a popup with a partial shadow and a vertical list of groups, and reports through an
 * OperateListener either the position of the tapped row or -1 when the popup is dismissed. The
 * list is handed to GroupAdapter when the popup's content is created.
 */
package com.bridezo.cloud_phone.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.OperateListener;
import com.bridezo.cloud_phone.device.data.GroupData;
import com.bridezo.cloud_phone.device.ui.GroupAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class GroupPopupView extends PartShadowPopupView {

    private OperateListener callBack;
    private ArrayList<GroupData> groupDataArrayList;

    public GroupPopupView(Context context, ArrayList<GroupData> groupDataArrayList, OperateListener callBack) {
        super(context);
        this.groupDataArrayList = groupDataArrayList;
        this.callBack = callBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_popup_group;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GroupAdapter mGroupAdapter = new GroupAdapter(groupDataArrayList);
        mRecyclerView.setAdapter(mGroupAdapter);
        // The position passed on is the adapter index within groupDataArrayList; callBack must not
        // be null.
        mGroupAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> callBack.operate(i));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // -1 is never a valid row position, so a listener can tell a dismissal apart from an item
        // click.
        callBack.operate(-1);
    }
}
