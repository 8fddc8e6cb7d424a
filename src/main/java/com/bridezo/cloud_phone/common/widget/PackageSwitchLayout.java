/*
 * Shows one of four membership panels and lets the user move between them. Each panel carries
 * three icons that switch to the other levels. Every icon shares one of four listeners, which
 * shows its level's panel, hides the rest and reports the level string through the stored
 * callback. updatePackage applies the same visibility from code without reporting anything.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridezo.cloud_phone.R;

public class PackageSwitchLayout extends FrameLayout {
    private LinearLayout llV1;
    private LinearLayout llV2;
    private LinearLayout llV3;
    private LinearLayout llV4;

    public PackageSwitchLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PackageSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PackageSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PackageSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public interface PackageSwitchCallback {
        void callback(String vipLevel);
    }

    /**
     * Inflated with no parent, so the XML root's layout params are dropped and addView gives it
     * FrameLayout's default match-parent size. removeAllViews keeps this root as the only child.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_package_switch, null);
        llV1 = root.findViewById(R.id.llV1);
        llV2 = root.findViewById(R.id.llV2);
        llV3 = root.findViewById(R.id.llV3);
        llV4 = root.findViewById(R.id.llV4);



        // Panel 1's icons lead to levels 2, 3 and 4. Each group below follows the same pattern,
        // with every panel linking to the three others.
        root.findViewById(R.id.iv1V2Uncheck).setOnClickListener(showV2Listener);
        root.findViewById(R.id.iv1V3Uncheck).setOnClickListener(showV3Listener);
        root.findViewById(R.id.iv1V4Uncheck).setOnClickListener(showV4Listener);

        root.findViewById(R.id.iv2V1Uncheck).setOnClickListener(showV1Listener);
        root.findViewById(R.id.iv2V3Uncheck).setOnClickListener(showV3Listener);
        root.findViewById(R.id.iv2V4Uncheck).setOnClickListener(showV4Listener);

        root.findViewById(R.id.iv3V1Uncheck).setOnClickListener(showV1Listener);
        root.findViewById(R.id.iv3V2Uncheck).setOnClickListener(showV2Listener);
        root.findViewById(R.id.iv3V4Uncheck).setOnClickListener(showV4Listener);

        root.findViewById(R.id.iv4V1Uncheck).setOnClickListener(showV1Listener);
        root.findViewById(R.id.iv4V2Uncheck).setOnClickListener(showV2Listener);
        root.findViewById(R.id.iv4V3Uncheck).setOnClickListener(showV3Listener);

        removeAllViews();
        addView(root);
    }

    /**
     * Null until setPackageType runs. The listeners call it without a check, so setPackageType
     * must come before any icon can be tapped.
     */
    private PackageSwitchCallback callback;

    public void setPackageType(String vipType, PackageSwitchCallback callback) {
        this.callback = callback;
        updatePackage(vipType);
    }

    /**
     * Only "VIP1" to "VIP4" change anything. Any other value leaves visibility as it was, and null
     * throws from the string switch. No callback is made here, unlike the click listeners.
     */
    public void updatePackage(String vipType) {
        switch (vipType) {
            case "VIP1":
                llV1.setVisibility(VISIBLE);
                llV2.setVisibility(GONE);
                llV3.setVisibility(GONE);
                llV4.setVisibility(GONE);
                break;
            case "VIP2":
                llV1.setVisibility(GONE);
                llV2.setVisibility(VISIBLE);
                llV3.setVisibility(GONE);
                llV4.setVisibility(GONE);
                break;
            case "VIP3":
                llV3.setVisibility(VISIBLE);
                llV1.setVisibility(GONE);
                llV2.setVisibility(GONE);
                llV4.setVisibility(GONE);
                break;
            case "VIP4":
                llV1.setVisibility(GONE);
                llV2.setVisibility(GONE);
                llV3.setVisibility(GONE);
                llV4.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * init attaches them.
     */
    private final OnClickListener showV1Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            llV1.setVisibility(VISIBLE);
            llV2.setVisibility(GONE);
            llV3.setVisibility(GONE);
            llV4.setVisibility(GONE);
            // Reports after the panels are switched, so a callback that reads this view sees level
            // 1 shown.
            callback.callback("VIP1");
        }
    };
    private final OnClickListener showV2Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            llV1.setVisibility(GONE);
            llV2.setVisibility(VISIBLE);
            llV3.setVisibility(GONE);
            llV4.setVisibility(GONE);
            callback.callback("VIP2");
        }
    };
    private final OnClickListener showV3Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            llV1.setVisibility(GONE);
            llV2.setVisibility(GONE);
            llV3.setVisibility(VISIBLE);
            llV4.setVisibility(GONE);
            callback.callback("VIP3");
        }
    };
    private final OnClickListener showV4Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            llV1.setVisibility(GONE);
            llV2.setVisibility(GONE);
            llV3.setVisibility(GONE);
            llV4.setVisibility(VISIBLE);
            callback.callback("VIP4");
        }
    };

}
