package com.bridezo.cloud_phone.founding.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.P0_2;

public final class FoundingItemViewHolder extends P0_2 {

    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public ImageView imageView;


    public FoundingItemViewHolder(View itemView) {
        super(itemView);
    }

}
