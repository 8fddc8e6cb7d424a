/*
 * Base for dialogs built on a plain `Dialog`. A subclass implements `initView`, which must call
 * one of the `setContentView` overloads. That call stores the view, cancel flags, width fraction
 * and `Gravity`, then `initDialog` builds `mDialog` with a theme, window gravity, width and height
 * chosen from that `Gravity`. `showDialog` calls `initView` lazily the first time, then shows the
 * dialog unless the host is finishing. `mContext` must be an `Activity`, because showing and
 * dismissing cast it to one.
 */
package com.bridezo.cloud_phone.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.bridezo.cloud_phone.R;

public abstract class BaseDialog {
    /**
     * Each constant selects, in `initDialog`, the window gravity, the height rule and the style
     * theme.
     */
    public enum Gravity {
        /**
         * 位于底部
         */
        BOTTOM,

        CENTER,

        /**
         * 居中
         */
        CENTER_CUSTOM,
        RIGHT,


        TOP,

        TOP_CUSTOM,

        // 占满全屏
        FULL,

        /**
         * 位于底部
         */
        BOTTOM_CUSTOM
    }

    protected Gravity gravity;
    /**
     * Fraction of the shorter screen side used as the window width; 1 means the full short side.
     */
    private float widthPercent = 1.f;
    private boolean canTouchOutside;
    private boolean cancelable;
    protected View contentView;
    /**
     * Stays null until a `setContentView` overload runs.
     */
    protected Dialog mDialog;
    private DialogInterface.OnDismissListener onDismissListener;
    protected Context mContext;

    /**
     * Must call a `setContentView` overload, since `showDialog` uses `mDialog` right after calling
     * this.
     */
    public abstract void initView();

    public BaseDialog(Context context) {
        this.mContext = context;
    }

    private void initDialog() {
        int theme;
        int gravityValue;
        int height;
        switch (gravity) {
            case BOTTOM:
                gravityValue = android.view.Gravity.BOTTOM;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                theme = R.style.DialogSlideBottom;
                break;
            case BOTTOM_CUSTOM:
                gravityValue = android.view.Gravity.BOTTOM;
                // This `MATCH_PARENT` value is overridden below by the 92% height.
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                theme = R.style.DialogSlideBottom;
                break;
            case TOP:
                gravityValue = android.view.Gravity.TOP;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                theme = R.style.DialogCommon;
                break;
            case TOP_CUSTOM:
                gravityValue = android.view.Gravity.TOP;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                theme = R.style.DialogCommon;
                break;
            case RIGHT:
                gravityValue = android.view.Gravity.END;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                theme = R.style.DialogRight;
                break;
            case FULL:
                gravityValue = android.view.Gravity.CENTER;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                theme = R.style.DialogCommon;
                break;
            case CENTER_CUSTOM:
                gravityValue = android.view.Gravity.CENTER;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                theme = R.style.DialogCenterCustom;
                break;
            case CENTER:
            default:
                gravityValue = android.view.Gravity.CENTER;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                theme = R.style.DialogCommon;
                break;
        }
        mDialog = new Dialog(mContext, theme);
        mDialog.setContentView(contentView);

        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = window.getAttributes();
            Display d = wm.getDefaultDisplay();
            // Width follows the shorter side, so it stays the same after rotation: 1080x2400 or
            // 2400x1080 with `widthPercent` 0.8 both give 864.
            if(d.getHeight()<d.getWidth()){
                params.width = (int) (d.getHeight() * widthPercent);
            }else{
                params.width = (int) (d.getWidth() * widthPercent);
            }
            // A 2400-pixel-tall display gives 2208.
            if (gravity == Gravity.BOTTOM_CUSTOM) {
                params.height = (int) (d.getHeight() * 0.92);
            } else {
                params.height = height;
            }
            params.gravity = gravityValue;
            if (gravity == Gravity.TOP_CUSTOM) {
                // Moves the `TOP_CUSTOM` window down by 5% of the screen height instead of sitting
                // flush at the top.
                params.verticalMargin = 0.05f;
            }
            // Pushes the edited attributes to the dialog's window.
            mDialog.onWindowAttributesChanged(params);
        }

        mDialog.setCancelable(this.cancelable);
        mDialog.setCanceledOnTouchOutside(canTouchOutside);
        // The dismiss listener is read only here, so it must be set before `setContentView`; a
        // later `setOnDismissListener` does not reach an already-built dialog.
        if (onDismissListener != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        // Cancelling by back press or an outside touch routes to the overridable hook below.
        mDialog.setOnCancelListener(dialog -> onDialogCancel());
    }

    /**
     * Empty by default; subclasses override it to react to a cancel.
     */
    public void onDialogCancel() {
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // Skips dismissing while the activity finishes.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                mDialog.dismiss();
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isSetDismissListener() {
        return onDismissListener != null;
    }

    public boolean isShowing() {
        // Throws if called before any `setContentView`, because `mDialog` is still null then.
        return mDialog.isShowing();
    }

    /**
     * These convenience overloads tie outside-touch cancelling to `cancelable`; use the
     * five-argument form to set them apart.
     */
    public void setContentView(View contentView, boolean cancelable) {
        setContentView(contentView, cancelable, 1f, Gravity.CENTER);
    }

    public void setContentView(View contentView, boolean cancelable, float widthPercent) {
        setContentView(contentView, cancelable, widthPercent, Gravity.CENTER);
    }

    public void setContentView(View contentView, boolean cancelable, Gravity gravity) {
        setContentView(contentView, cancelable, 1f, gravity);
    }

    public void setContentView(View contentView, boolean cancelable, float widthPercent, Gravity gravity) {
        this.contentView = contentView;
        this.cancelable = cancelable;
        this.canTouchOutside = cancelable;
        this.gravity = gravity;
        this.widthPercent = widthPercent;
        initDialog();
    }

    public void setContentView(View contentView, boolean cancelable, boolean canceledOnTouchOutside, float widthPercent, Gravity gravity) {
        this.contentView = contentView;
        this.canTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
        this.gravity = gravity;
        this.widthPercent = widthPercent;
        initDialog();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void showDialog() {
        // The first call builds the dialog through the subclass; later calls reuse the same
        // `mDialog`.
        if (mDialog == null)
            initView();
        // Showing is skipped while the dialog is already visible or the activity is finishing.
        if (!mDialog.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            mDialog.show();
        }
    }
}
