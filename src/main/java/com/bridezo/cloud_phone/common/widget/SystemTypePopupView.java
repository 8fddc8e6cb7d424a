/*
 * Shows a partial-shadow popup with a list of version code strings. Tapping a row passes that
 * string to the callback, and closing the popup passes "V0" to the same callback.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.SystemTypeChange;
import com.bridezo.cloud_phone.device.ui.SystemTypeAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

public class SystemTypePopupView extends PartShadowPopupView {

    /**
     * Kept as one instance and refilled in place by setData; this same instance is handed to the
     * adapter at construction.
     */
    private ArrayList<String> allVersionCodes = new ArrayList<>();

    private SystemTypeChange callBack;

    private SystemTypeAdapter adapter = new SystemTypeAdapter(allVersionCodes);

    public SystemTypePopupView(Context context, SystemTypeChange callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvSystem = findViewById(R.id.rvSystem);
        rvSystem.setLayoutManager(new LinearLayoutManager(rvSystem.getContext()));
        rvSystem.setAdapter(adapter);
        // Position i is looked up in allVersionCodes, so the adapter rows are expected to follow
        // that list's order.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            callBack.onChange(allVersionCodes.get(i));
        });
    }

    public void setData(ArrayList<String> allVersionCodes) {
        this.allVersionCodes.clear();
        this.allVersionCodes.addAll(allVersionCodes);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on any dismissal, so the callback receives "V0" every time the popup closes,
        // whether or not a row was tapped.
        callBack.onChange("V0");
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain rvSystem, which onCreate looks up.
        return R.layout.popup_system_type;
    }
}
