/*
 * Wraps the item_backup_server layout, whose root is itself its only view: one TextView that
 * serves as both the root and tvServer.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridezo.cloud_phone.R;

public final class ItemBackupServerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvServer;

    private ItemBackupServerBinding(@NonNull TextView rootView, @NonNull TextView tvServer) {
        this.rootView = rootView;
        this.tvServer = tvServer;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBackupServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBackupServerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false so it returns the TextView itself; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_backup_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBackupServerBinding bind(@NonNull View rootView) {
        // No child lookup happens here, so this explicit test is the only check and it names the
        // parameter rather than a resource.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and tvServer are the same object; a root that is not a TextView fails this cast
        // with ClassCastException.
        TextView tvServer = (TextView) rootView;

        return new ItemBackupServerBinding((TextView) rootView, tvServer);
    }
}
