/*
 * Click listener that passes its WebViewActivity and the clicked view to a static handler chosen
 * by kind.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final int kind;

    public WebViewClickListener(final WebViewActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 handles back; every other kind, not only 1, handles share.
        switch (kind) {
            case 0: {
                WebViewActivity.onBackClick(activity, view);
                return;
            }
            default: {
                WebViewActivity.onShareClick(activity, view);
            }
        }
    }
}
