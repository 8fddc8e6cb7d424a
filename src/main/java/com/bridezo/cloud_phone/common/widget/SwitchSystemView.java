/*
 * Lets the user pick between two system types with a radio pair styled by membership level.
 * Checking rbLeft reports "V10" through the stored callback, and any other checked button reports
 * "V8". setVipLevel stores that callback and styles the buttons, and updateTheme restyles them.
 * onlyOneSystem swaps the group for a single level icon, which updateTheme with defaultV10 true
 * swaps back.
 */
package com.bridezo.cloud_phone.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.utils.Utils;

public class SwitchSystemView extends FrameLayout {
    private RadioButton rbRight;
    private RadioButton rbLeft;
    private RadioGroup rgSystem;
    private ImageView ivLevelIcon;

    public SwitchSystemView(@NonNull Context context) {
        super(context);
        init();
    }

    public SwitchSystemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchSystemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface SystemSwitchCallback {
        void callback(String systemType);
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_system, null);
        rgSystem = view.findViewById(R.id.rgSystem);
        ivLevelIcon = view.findViewById(R.id.ivLevelIcon);
        // The group listener also fires when a button is checked from code, as updateTheme does.
        // It calls callback with no null check, so setVipLevel must set a callback before any
        // check change.
        rgSystem.setOnCheckedChangeListener(((group, checkedId) -> {
            if (checkedId == R.id.rbLeft) {
                callback.callback("V10");
            } else {
                callback.callback("V8");
            }
        }));
        rbLeft = view.findViewById(R.id.rbLeft);
        rbRight = view.findViewById(R.id.rbRight);
        removeAllViews();
        addView(view);
    }

    private SystemSwitchCallback callback;

    public void setVipLevel(String vipLevel, SystemSwitchCallback callback) {
        this.callback = callback;
        // Passes false, so no button is checked here and no callback fires during setup.
        updateTheme(vipLevel, false);
    }

    public void updateTheme(String vipLevel, boolean defaultV10) {
        // Checking rbLeft reports "V10" through the group listener if it was not already checked.
        // The group is then shown again in place of the icon.
        if (defaultV10) {
            rbLeft.setChecked(true);
            rgSystem.setVisibility(VISIBLE);
            ivLevelIcon.setVisibility(GONE);
        }
        // Each level sets both labels, the text color selector and a bottom indicator drawable.
        // setCompoundDrawables uses the drawable's existing bounds, so the drawable shows only if
        // its bounds are already set. An unmatched level leaves the buttons unchanged.
        switch (vipLevel) {
            case "VIP1":
                rbLeft.setText("安卓10 标准型");
                rbRight.setText("安卓8 标准型");
                rbLeft.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v1_system_type_text, null));
                rbRight.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v1_system_type_text, null));
                rbLeft.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v1_system_indication));
                rbRight.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v1_system_indication));
                break;
            case "VIP2":
                rbLeft.setText("安卓10 畅玩型");
                rbRight.setText("安卓8 畅玩型");
                rbLeft.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v2_system_type_text, null));
                rbRight.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v2_system_type_text, null));
                rbLeft.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v2_system_indication));
                rbRight.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v2_system_indication));
                break;
            case "VIP3":
                rbLeft.setText("安卓10 傲然型");
                rbRight.setText("安卓8 傲然型");
                rbLeft.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v3_system_type_text, null));
                rbRight.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v3_system_type_text, null));
                rbLeft.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v3_system_indication));
                rbRight.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v3_system_indication));
                break;
            case "VIP4":
                // VIP4 has its own labels but reuses the level 3 color and indicator resources.
                rbLeft.setText("安卓10 至尊型");
                rbRight.setText("安卓8 至尊型");
                rbLeft.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v3_system_type_text, null));
                rbRight.setTextColor(getContext().getResources().getColorStateList(R.color.selector_v3_system_type_text, null));
                rbLeft.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v3_system_indication));
                rbRight.setCompoundDrawables(null, null, null, Utils.getDrawable(getContext(), R.drawable.selector_v3_system_indication));
                break;
        }
    }

    /**
     * Hides the radio group and shows the level icon without changing which button is checked or
     * calling the callback.
     */
    public void onlyOneSystem(String vipLevel, String systemType) {
        rgSystem.setVisibility(GONE);
        ivLevelIcon.setVisibility(VISIBLE);
    }


}
