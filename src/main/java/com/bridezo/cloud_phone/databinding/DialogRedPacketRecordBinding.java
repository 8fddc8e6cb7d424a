package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

/**
 * Wraps the dialog_red_packet_record layout in a holder of its FrameLayout root, a RecyclerView
 * and five TextViews. inflate creates the tree and bind verifies each of the six IDs in order,
 * returning the holder only when all are present and otherwise throwing with the first missing
 * ID's name.
 */
public final class DialogRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRPValue;

  private DialogRedPacketRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecord, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvEmpty, @NonNull TextView tvRPValue) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvEmpty = tvEmpty;
    this.tvRPValue = tvRPValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind inspects, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_red_packet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketRecordBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup stores its ID in id first; a null result breaks out with that ID kept, e.g.
    // R.id.tv2 when rvRecord and tv1 are found but tv2 is not.
    missingId: {
      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRPValue;
      TextView tvRPValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRPValue == null) {
        break missingId;
      }

      // All six lookups succeeded here; if rootView is not a FrameLayout the cast throws
      // ClassCastException.
      return new DialogRedPacketRecordBinding((FrameLayout) rootView, rvRecord, tv1, tv2, tv3,
          tvEmpty, tvRPValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
