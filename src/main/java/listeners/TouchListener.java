package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.nortetec.commonplaysdk.MultiSdk;

/** Touch listener on MultiSdk's render view (kind 2): touches go to MultiSdk, which forwards them. */
public final class TouchListener implements View.OnTouchListener {
    private final int kind;
    private final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return kind == 2 && MultiSdk.handleTouch((MultiSdk) target, view, event);
    }
}
