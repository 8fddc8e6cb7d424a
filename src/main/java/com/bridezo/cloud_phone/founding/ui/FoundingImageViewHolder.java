package com.bridezo.cloud_phone.founding.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.P0_2;

public final class FoundingImageViewHolder extends P0_2 {

    /**
     * Left null by the constructor, so callers must assign it before use.
     */
    public ImageView imageView;


    public FoundingImageViewHolder(View itemView) {
        super(itemView);
    }

}
