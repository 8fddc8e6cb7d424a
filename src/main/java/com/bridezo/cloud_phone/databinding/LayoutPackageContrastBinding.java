/*
 * Holds typed references to the views of the layout_package_contrast layout and offers static
 * factories that either inflate that layout or bind an already inflated view tree to it. Every
 * bind and inflate overload ends in ViewDataBinding with R.layout.layout_package_contrast, using
 * DataBindingUtil's default component unless the caller passes one. The constructor only stores
 * the views it is handed; finding them in the view tree is the job of whoever calls it. The fields
 * are public and final, so screens read them directly, and none can be reassigned once the binding
 * exists.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

/**
 * Abstract so that a subclass does the view lookup and passes the results up through the
 * constructor below.
 */
public abstract class LayoutPackageContrastBinding extends ViewDataBinding {

  /**
   * The only FrameLayout among the fields; every other container is a LinearLayout. Changing this
   * view's type in the layout means changing this field, the constructor parameter and the
   * subclass cast together.
   */
  public final FrameLayout flVip4;

  /**
   * The Contrast group has entries 1 to 3 only, while the Initial and Preview groups below run
   * from 1 to 4.
   */
  public final LinearLayout llContrastVIP1;

  public final LinearLayout llContrastVIP2;

  public final LinearLayout llContrastVIP3;

  public final LinearLayout llInitialVIP1;

  public final LinearLayout llInitialVIP2;

  public final LinearLayout llInitialVIP3;

  public final LinearLayout llInitialVIP4;

  public final LinearLayout llPreviewVIP1;

  public final LinearLayout llPreviewVIP2;

  public final LinearLayout llPreviewVIP3;

  public final LinearLayout llPreviewVIP4;

  /**
   * Each tvV1 to tvV4 group holds the same four views, Authorize, Diy, Memory and Ram, one group
   * per number.
   */
  public final TextView tvV1Authorize;

  public final TextView tvV1Diy;

  public final TextView tvV1Memory;

  public final TextView tvV1Ram;

  public final TextView tvV2Authorize;

  public final TextView tvV2Diy;

  public final TextView tvV2Memory;

  public final TextView tvV2Ram;

  public final TextView tvV3Authorize;

  public final TextView tvV3Diy;

  public final TextView tvV3Memory;

  public final TextView tvV3Ram;

  public final TextView tvV4Authorize;

  public final TextView tvV4Diy;

  public final TextView tvV4Memory;

  public final TextView tvV4Ram;

  /**
   * For numbers 1 to 3 the tvVip fields come as Memory and Ram, each with a Check and a Contrast
   * variant.
   */
  public final TextView tvVip1Memory;

  public final TextView tvVip1MemoryCheck;

  public final TextView tvVip1MemoryContrast;

  public final TextView tvVip1Ram;

  public final TextView tvVip1RamCheck;

  public final TextView tvVip1RamContrast;

  public final TextView tvVip2Memory;

  public final TextView tvVip2MemoryCheck;

  public final TextView tvVip2MemoryContrast;

  public final TextView tvVip2Ram;

  public final TextView tvVip2RamCheck;

  public final TextView tvVip2RamContrast;

  public final TextView tvVip3Memory;

  public final TextView tvVip3MemoryCheck;

  public final TextView tvVip3MemoryContrast;

  public final TextView tvVip3Ram;

  public final TextView tvVip3RamCheck;

  public final TextView tvVip3RamContrast;

  /**
   * The tvVip4 group differs: it adds Authorize, Diy and Multi, gives each of its five views a
   * Check variant, and has no Contrast variant.
   */
  public final TextView tvVip4Authorize;

  public final TextView tvVip4AuthorizeCheck;

  public final TextView tvVip4Diy;

  public final TextView tvVip4DiyCheck;

  public final TextView tvVip4Memory;

  public final TextView tvVip4MemoryCheck;

  public final TextView tvVip4Multi;

  public final TextView tvVip4MultiCheck;

  public final TextView tvVip4Ram;

  public final TextView tvVip4RamCheck;

  /**
   * Arguments are stored exactly as received, with no null or type checks, so callers must pass
   * the views positionally in this order; two TextViews swapped would still compile and leave
   * fields pointing at the wrong views.
   */
  public LayoutPackageContrastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVip4, LinearLayout llContrastVIP1, LinearLayout llContrastVIP2,
      LinearLayout llContrastVIP3, LinearLayout llInitialVIP1, LinearLayout llInitialVIP2,
      LinearLayout llInitialVIP3, LinearLayout llInitialVIP4, LinearLayout llPreviewVIP1,
      LinearLayout llPreviewVIP2, LinearLayout llPreviewVIP3, LinearLayout llPreviewVIP4,
      TextView tvV1Authorize, TextView tvV1Diy, TextView tvV1Memory, TextView tvV1Ram,
      TextView tvV2Authorize, TextView tvV2Diy, TextView tvV2Memory, TextView tvV2Ram,
      TextView tvV3Authorize, TextView tvV3Diy, TextView tvV3Memory, TextView tvV3Ram,
      TextView tvV4Authorize, TextView tvV4Diy, TextView tvV4Memory, TextView tvV4Ram,
      TextView tvVip1Memory, TextView tvVip1MemoryCheck, TextView tvVip1MemoryContrast,
      TextView tvVip1Ram, TextView tvVip1RamCheck, TextView tvVip1RamContrast, TextView tvVip2Memory,
      TextView tvVip2MemoryCheck, TextView tvVip2MemoryContrast, TextView tvVip2Ram,
      TextView tvVip2RamCheck, TextView tvVip2RamContrast, TextView tvVip3Memory,
      TextView tvVip3MemoryCheck, TextView tvVip3MemoryContrast, TextView tvVip3Ram,
      TextView tvVip3RamCheck, TextView tvVip3RamContrast, TextView tvVip4Authorize,
      TextView tvVip4AuthorizeCheck, TextView tvVip4Diy, TextView tvVip4DiyCheck,
      TextView tvVip4Memory, TextView tvVip4MemoryCheck, TextView tvVip4Multi,
      TextView tvVip4MultiCheck, TextView tvVip4Ram, TextView tvVip4RamCheck) {
    // The parent records the component, the root view and the count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVip4 = flVip4;
    this.llContrastVIP1 = llContrastVIP1;
    this.llContrastVIP2 = llContrastVIP2;
    this.llContrastVIP3 = llContrastVIP3;
    this.llInitialVIP1 = llInitialVIP1;
    this.llInitialVIP2 = llInitialVIP2;
    this.llInitialVIP3 = llInitialVIP3;
    this.llInitialVIP4 = llInitialVIP4;
    this.llPreviewVIP1 = llPreviewVIP1;
    this.llPreviewVIP2 = llPreviewVIP2;
    this.llPreviewVIP3 = llPreviewVIP3;
    this.llPreviewVIP4 = llPreviewVIP4;
    this.tvV1Authorize = tvV1Authorize;
    this.tvV1Diy = tvV1Diy;
    this.tvV1Memory = tvV1Memory;
    this.tvV1Ram = tvV1Ram;
    this.tvV2Authorize = tvV2Authorize;
    this.tvV2Diy = tvV2Diy;
    this.tvV2Memory = tvV2Memory;
    this.tvV2Ram = tvV2Ram;
    this.tvV3Authorize = tvV3Authorize;
    this.tvV3Diy = tvV3Diy;
    this.tvV3Memory = tvV3Memory;
    this.tvV3Ram = tvV3Ram;
    this.tvV4Authorize = tvV4Authorize;
    this.tvV4Diy = tvV4Diy;
    this.tvV4Memory = tvV4Memory;
    this.tvV4Ram = tvV4Ram;
    this.tvVip1Memory = tvVip1Memory;
    this.tvVip1MemoryCheck = tvVip1MemoryCheck;
    this.tvVip1MemoryContrast = tvVip1MemoryContrast;
    this.tvVip1Ram = tvVip1Ram;
    this.tvVip1RamCheck = tvVip1RamCheck;
    this.tvVip1RamContrast = tvVip1RamContrast;
    this.tvVip2Memory = tvVip2Memory;
    this.tvVip2MemoryCheck = tvVip2MemoryCheck;
    this.tvVip2MemoryContrast = tvVip2MemoryContrast;
    this.tvVip2Ram = tvVip2Ram;
    this.tvVip2RamCheck = tvVip2RamCheck;
    this.tvVip2RamContrast = tvVip2RamContrast;
    this.tvVip3Memory = tvVip3Memory;
    this.tvVip3MemoryCheck = tvVip3MemoryCheck;
    this.tvVip3MemoryContrast = tvVip3MemoryContrast;
    this.tvVip3Ram = tvVip3Ram;
    this.tvVip3RamCheck = tvVip3RamCheck;
    this.tvVip3RamContrast = tvVip3RamContrast;
    this.tvVip4Authorize = tvVip4Authorize;
    this.tvVip4AuthorizeCheck = tvVip4AuthorizeCheck;
    this.tvVip4Diy = tvVip4Diy;
    this.tvVip4DiyCheck = tvVip4DiyCheck;
    this.tvVip4Memory = tvVip4Memory;
    this.tvVip4MemoryCheck = tvVip4MemoryCheck;
    this.tvVip4Multi = tvVip4Multi;
    this.tvVip4MultiCheck = tvVip4MultiCheck;
    this.tvVip4Ram = tvVip4Ram;
    this.tvVip4RamCheck = tvVip4RamCheck;
  }

  /**
   * Fetches the default component from DataBindingUtil and delegates to the two-argument bind.
   */
  public static LayoutPackageContrastBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; root and attachToRoot keep their LayoutInflater meaning,
   * where true adds the inflated tree to root.
   */
  public static LayoutPackageContrastBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPackageContrastBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which layout the view should carry; the returned binding
    // is cast down to this type.
    return (LayoutPackageContrastBinding)bind(component, view, R.layout.layout_package_contrast);
  }

  @Deprecated
  public static LayoutPackageContrastBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (LayoutPackageContrastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_package_contrast, root, attachToRoot, component);
  }

  /**
   * Shortcut for inflating with no parent, using the default component.
   */
  public static LayoutPackageContrastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPackageContrastBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false yields a detached tree; without a parent
    // LayoutInflater does not apply the root element's layout parameters, so the caller supplies
    // them when adding the view.
    return (LayoutPackageContrastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_package_contrast, null, false, component);
  }
}
