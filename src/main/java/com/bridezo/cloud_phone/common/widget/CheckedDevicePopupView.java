/*
 * Shows device names in a partial-shadow popup from the XPopup library, listed in a vertical
 * RecyclerView. The constructor builds the adapter and fills the names field, and setData later
 * refills that same list and notifies the adapter so the rows redraw. Tapping the retract area
 * dismisses the popup.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.mine.ui.CheckedDeviceAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

public class CheckedDevicePopupView extends PartShadowPopupView {

    private ArrayList<String> names=new ArrayList<>();
    private CheckedDeviceAdapter adapter;
    public CheckedDevicePopupView(Context context, ArrayList<String> names) {
        super(context);
        // The adapter is created before the names are copied in, so it is handed the field's list
        // object rather than the constructor argument.
        adapter=new CheckedDeviceAdapter(this.names);
        this.names.clear();
        this.names.addAll(names);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvName = findViewById(R.id.rvName);
        // The scrollbar thumb drawable getter only exists from Android Q (API 29), so older
        // devices keep the default thumb color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置滚动条颜色
            rvName.getVerticalScrollbarThumbDrawable()
                    .setColorFilter(Color.parseColor("#330066ff"), PorterDuff.Mode.SRC_IN);
        }
        rvName.setLayoutManager(new LinearLayoutManager(getContext()));
        rvName.setAdapter(adapter);

        findViewById(R.id.flRetract).setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * The list is refilled in place rather than reassigned, then notifyDataSetChanged redraws
     * every row.
     */
    public void setData(ArrayList<String> names){
        this.names.clear();
        this.names.addAll(names);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected int getImplLayoutId() {
        // This layout must provide the rvName and flRetract views that onCreate looks up.
        return R.layout.popup_checked_device;
    }

}
