/*
 * Runnable that calls one static CustomerServiceActivity helper on its activity, chosen by kind.
 */
package com.bridezo.cloud_phone.common.ui.activity;

public final class CustomerServiceTask implements Runnable {
    public final CustomerServiceActivity activity;
    public final int kind;

    public CustomerServiceTask(final CustomerServiceActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 applies the title-bar inset; any other kind runs the client-init handler.
        switch (kind) {
            case 0: {
                CustomerServiceActivity.applyTitleBarInset(activity);
                return;
            }
            default: {
                CustomerServiceActivity$initClient$2.handleInitClient(activity);
            }
        }
    }
}
