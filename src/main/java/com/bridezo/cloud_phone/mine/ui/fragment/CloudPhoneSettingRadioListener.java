/*
 * Passes a radio-group selection change on to CloudPhoneSettingFragment.onDisplayAreaChecked. It
 * holds no fragment, so only the group and the checked id reach the handler.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.widget.RadioGroup;

public final class CloudPhoneSettingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public CloudPhoneSettingRadioListener() {
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        CloudPhoneSettingFragment.onDisplayAreaChecked(radioGroup, i);
    }
}
