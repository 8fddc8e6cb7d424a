/*
 * Click listener for ChooseFiveGridFragment that forwards the view to onClick$lambda$3 when its id
 * is 0 and to onClick$lambda$8 for any other id.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class ChooseFiveGridClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final ChooseFiveGridFragment fragment;

    /**
     * The id is stored once and never changes, so the handler is fixed for the life of this
     * listener.
     */
    public ChooseFiveGridClickListener(ChooseFiveGridFragment chooseFiveGridFragment, int i) {
        this.classId = i;
        this.fragment = chooseFiveGridFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ChooseFiveGridFragment.onClick$lambda$3(this.fragment, view);
                return;
            default:
                ChooseFiveGridFragment.onClick$lambda$8(this.fragment, view);
                return;
        }
    }
}
