/*
 * Binds the popup_backup_server resource, a FrameLayout root with one RecyclerView. The inflate
 * overloads create the tree and pass its root to bind. bind finds the RecyclerView by id and
 * returns the binding, or throws naming the missing id. Only the view reference is bound; no
 * adapter or layout manager is set here.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class PopupBackupServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved by id in bind and never reassigned. A binding cannot exist without it.
   */
  @NonNull
  public final RecyclerView rvBackupServer;

  private PopupBackupServerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvBackupServer) {
    this.rootView = rootView;
    this.rvBackupServer = rvBackupServer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBackupServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBackupServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.popup_backup_server, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBackupServerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.rvBackupServer;
      // A view with this id that is not a RecyclerView throws ClassCastException here.
      RecyclerView rvBackupServer = ViewBindings.findChildViewById(rootView, id);
      if (rvBackupServer == null) {
        break missingId;
      }

      // Succeeds only for a FrameLayout root.
      return new PopupBackupServerBinding((FrameLayout) rootView, rvBackupServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
