package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridezo.cloud_phone.R;

/**
 * Binding for item_clound_phone_group, whose root is itself the only bound view. tvGroup and
 * getRoot() return the same TextView.
 */
public final class ItemCloundPhoneGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvGroup;

  private ItemCloundPhoneGroupBinding(@NonNull TextView rootView, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw
   * {@link android.view.InflateException} if the layout could not be inflated.
   */
  @NonNull
  public static ItemCloundPhoneGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw
   * {@link android.view.InflateException} if the layout could not be inflated.
   *
   * @param inflater The layout inflater used to build the item view tree.
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code
   *     attachToParent} is true), or else simply an object that provides a set of LayoutParams
   *     values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter.
   * If false, parent is only used to create the correct subclass of LayoutParams for the root view
   * in the XML.
   * @return The root view hierarchy instance.
   */
  @NonNull
  public static ItemCloundPhoneGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with other bindings, the inflater never attaches; the step below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clound_phone_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of ItemCloundPhoneGroupBinding.
   *
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static ItemCloundPhoneGroupBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup happens here. Without it, a null root would pass
    // straight into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so the cast throws a ClassCastException if the layout's root is
    // ever changed to something other than a TextView.
    TextView tvGroup = (TextView) rootView;

    return new ItemCloundPhoneGroupBinding((TextView) rootView, tvGroup);
  }
}
