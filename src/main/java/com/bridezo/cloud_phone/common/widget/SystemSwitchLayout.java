/*
 * Shows a two-state system picker built from two overlays. The left one is visible while V8 is
 * selected and the right one while V10 is. Tapping the unchecked icon of the other system swaps
 * them and reports its type. setVipLevel only stores the callback, which may be null, while
 * switchSystem and onlyOneSystem set the state from code without reporting.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridezo.cloud_phone.R;

public class SystemSwitchLayout extends FrameLayout {
    private ConstraintLayout clLeftCheck;
    private ImageView ivV10UnCheck;
    private ImageView ivV8Check;
    private ConstraintLayout clRightCheck;
    private ImageView ivV8UnCheck;
    private ImageView ivV10Check;


    public SystemSwitchLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SystemSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SystemSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface SystemSwitchCallback {
        void callback(String systemType);
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_system_switch, null);
        clLeftCheck = root.findViewById(R.id.clLeftCheck);
        ivV10UnCheck = root.findViewById(R.id.ivV10UnCheck);
        ivV8Check = root.findViewById(R.id.ivV8Check);
        clRightCheck = root.findViewById(R.id.clRightCheck);
        ivV8UnCheck = root.findViewById(R.id.ivV8UnCheck);
        ivV10Check = root.findViewById(R.id.ivV10Check);

        // Tapping the V10 icon shows the right overlay. The callback is optional and skipped when
        // null.
        ivV10UnCheck.setOnClickListener(v -> {
            clLeftCheck.setVisibility(GONE);
            clRightCheck.setVisibility(VISIBLE);
            if (callback != null) {
                callback.callback("V10");
            }
        });
        ivV8UnCheck.setOnClickListener(v -> {
            clLeftCheck.setVisibility(VISIBLE);
            clRightCheck.setVisibility(GONE);
            if (callback != null) {
                callback.callback("V8");
            }
        });
        removeAllViews();
        addView(root);
    }

    private SystemSwitchCallback callback;

    public void setVipLevel(String vipLevel) {
        setVipLevel(vipLevel, null);
    }

    /**
     * Replaces the callback. The one-argument form clears it, so later taps only switch overlays.
     */
    public void setVipLevel(String vipLevel, SystemSwitchCallback callback) {
        this.callback = callback;
    }

    public void switchSystem(String systemType) {
        // Only the exact string "V10" selects the right overlay. Any other value, including "v10",
        // selects V8, and null throws.
        if (systemType.equals("V10")) {
            clLeftCheck.setVisibility(GONE);
            clRightCheck.setVisibility(VISIBLE);
        } else {
            clLeftCheck.setVisibility(VISIBLE);
            clRightCheck.setVisibility(GONE);
        }
    }

    public void onlyOneSystem(String systemType) {
        // Disabling both icons stops the user from switching, and the given system is then shown.
        ivV10UnCheck.setEnabled(false);
        ivV8UnCheck.setEnabled(false);
        switchSystem(systemType);
    }
}
