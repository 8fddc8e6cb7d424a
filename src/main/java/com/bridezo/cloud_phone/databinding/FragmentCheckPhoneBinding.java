/*
 * Inflates or wraps the check-phone layout and exposes five of its views as final fields: an
 * EditText, two TextViews, a QMUIRoundButton, and the title bar as a nested CommonTitleBinding.
 * Both inflate overloads end in bind. bind looks up each required view under the root and calls
 * the private constructor only when all of them are found, so a caller never receives a partly
 * filled binding. The root must be a LinearLayout for the cast in bind to succeed.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentCheckPhoneBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot. Its type matches the cast applied
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final QMUIRoundButton tvGetCode;

  @NonNull
  public final TextView tvPhone;

  private FragmentCheckPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etVerifyCode,
      @NonNull CommonTitleBinding title, @NonNull TextView tvConfirm,
      @NonNull QMUIRoundButton tvGetCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the parent is used only to build
    // layout params. Attaching is done afterwards by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is found as a plain View and then wrapped, so its own child views are reached
      // through the title field rather than through this class.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      QMUIRoundButton tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new FragmentCheckPhoneBinding((LinearLayout) rootView, etVerifyCode, binding_title,
          tvConfirm, tvGetCode, tvPhone);
    }
    // Turns the numeric ID into its resource name. For example, a missing tvConfirm leaves id at
    // R.id.tvConfirm, which yields a name of the form package:id/tvConfirm. The label and this
    // local share the name missingId, which Java allows because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
