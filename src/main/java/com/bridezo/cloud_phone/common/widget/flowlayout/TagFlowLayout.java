/*
 * Shows one child view per adapter item, in item order, and rebuilds all of them whenever the
 * adapter reports a data change. Each child's click goes to the adapter's onSelected with that
 * item's position.
 */
package com.bridezo.cloud_phone.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of the adapter's tag views, rebuilt whenever the adapter's data changes; a tap on
 * a tag goes to the adapter's onSelected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Detaches the old adapter's callback first, so a replaced adapter can no longer rebuild this
     * layout. A null adapter only clears the children.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::rebuild);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    private <T> void addTags(TagAdapter<T> tagAdapter) {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View view = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // position is copied on each pass so the lambda has an effectively final value. This
            // listener replaces any click listener the adapter set on the view.
            view.setOnClickListener(v -> tagAdapter.onSelected(position, v));
            addView(view);
        }
    }
}
