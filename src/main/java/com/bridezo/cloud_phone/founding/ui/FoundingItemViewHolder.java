/*
 * Holds one RecyclerView row; imageView stays null until a caller assigns it, because the
 * constructor only passes itemView to the superclass.
 */
package com.bridezo.cloud_phone.founding.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class FoundingItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;


    public FoundingItemViewHolder(View itemView) {
        super(itemView);
    }

}
