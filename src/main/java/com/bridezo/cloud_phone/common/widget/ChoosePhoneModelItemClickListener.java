/*
 * Adapts item taps from a BaseQuickAdapter list into one call on
 * ChoosePhoneModelDialog.onAdapterItemClick. That call gets the dialog, the brand and model
 * adapters and two sets of text, list and input views, along with the tapped adapter, view and
 * position. The listener holds these references only so they are at hand when a tap arrives; it
 * keeps no other state and does no work itself.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.device.ui.PhoneBrandAdapter;
import com.bridezo.cloud_phone.device.ui.PhoneModelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ChoosePhoneModelItemClickListener implements OnItemClickListener {
  public final ChoosePhoneModelDialog dialog;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final PhoneBrandAdapter brandAdapter;

  public final PhoneModelAdapter modelAdapter;

  public final RecyclerView firstRecyclerView;

  public final EditText firstEditText;

  public final RecyclerView secondRecyclerView;

  public final EditText secondEditText;

  /**
   * Every field is set once here and never reassigned, so the views and adapters passed in stay
   * the ones the dialog handler sees on every tap.
   */
  public ChoosePhoneModelItemClickListener(
      ChoosePhoneModelDialog choosePhoneModelDialog, TextView firstTextView, TextView secondTextView,
      PhoneBrandAdapter phoneBrandAdapter, PhoneModelAdapter phoneModelAdapter,
      RecyclerView firstRecyclerView, EditText firstEditText, RecyclerView secondRecyclerView,
      EditText secondEditText) {
    dialog = choosePhoneModelDialog;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    brandAdapter = phoneBrandAdapter;
    modelAdapter = phoneModelAdapter;
    this.firstRecyclerView = firstRecyclerView;
    this.firstEditText = firstEditText;
    this.secondRecyclerView = secondRecyclerView;
    this.secondEditText = secondEditText;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    ChoosePhoneModelDialog.onAdapterItemClick(dialog, firstTextView, secondTextView, brandAdapter, modelAdapter, firstRecyclerView, firstEditText, secondRecyclerView, secondEditText, baseQuickAdapter, view, i);
  }
}
