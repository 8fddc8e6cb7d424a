// Stand-in for XPopup (com.lxj.xpopup), a popup library not served here. A popup is an overlay
// added to the activity's window (decor view): it inflates its own layout once, places it on the
// side of the anchor view that the builder names, dims the rest when it has a shadow, closes on a
// tap outside or Back, and reports each step to the subclass and to the builder's callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Unlike XPopup, which animates a popup in and out, this stub adds and removes the overlay at
 * once, so show() and dismiss() run all of their callbacks before they return.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x80000000;

    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout implContainer;
    private View shadowView;
    private final Rect anchor = new Rect();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // Taps that miss the popup's own layout land on the overlay.
        setOnClickListener(v -> {
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onClickOutside(this);
            }
            dismiss();
        });
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** A part-shadow popup spans the window's width and dims only the side it opens on. */
    protected boolean isPartShadow() {
        return false;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            implContainer = new FrameLayout(getContext());
            implContainer.setClickable(true);
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
            }
            addView(implContainer);
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        place(decor);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        showing = false;
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    private void place(ViewGroup decor) {
        int width = decor.getWidth() > 0 ? decor.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : getResources().getDisplayMetrics().heightPixels;
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(at);
            decor.getLocationInWindow(origin);
            int left = at[0] - origin[0];
            int top = at[1] - origin[1];
            anchor.set(left, top, left + atView.getWidth(), top + atView.getHeight());
        } else {
            anchor.set(0, 0, width, 0);
        }
        // The stub places every side but Top below the anchor, so Left and Right open underneath
        // it, whereas XPopup places an attached popup beside its anchor for those sides.
        boolean above = popupInfo.popupPosition == PopupPosition.Top;

        if (shadowView != null) {
            removeView(shadowView);
            shadowView = null;
        }
        if (popupInfo.hasShadowBg) {
            shadowView = new View(getContext());
            shadowView.setBackgroundColor(SHADOW_COLOR);
            LayoutParams shadow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (isPartShadow()) {
                if (above) {
                    shadow.height = Math.max(anchor.top - popupInfo.offsetY, 0);
                } else {
                    shadow.topMargin = anchor.bottom + popupInfo.offsetY;
                }
            }
            addView(shadowView, 0, shadow);
        }

        LayoutParams content = new LayoutParams(
                isPartShadow() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (above) {
            content.gravity = Gravity.BOTTOM | Gravity.START;
            content.bottomMargin = height - anchor.top + popupInfo.offsetY;
        } else {
            content.gravity = Gravity.TOP | Gravity.START;
            content.topMargin = anchor.bottom + popupInfo.offsetY;
        }
        if (!isPartShadow()) {
            content.leftMargin = anchor.left;
        }
        implContainer.setLayoutParams(content);
        implContainer.setTranslationX(popupInfo.offsetX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (implContainer != null && popupInfo.isCenterHorizontal && !isPartShadow()) {
            int centred = anchor.centerX() - implContainer.getWidth() / 2;
            implContainer.setTranslationX(centred - implContainer.getLeft() + popupInfo.offsetX);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (callback == null || !callback.onBackPressed(this)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
