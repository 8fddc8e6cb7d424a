/*
 * Implements several unrelated callback interfaces in one class and picks its behaviour from the
 * int id given at construction. Only animation updates, object construction, decode and response
 * callbacks switch on the id. The remaining callbacks ignore the id and forward to one fixed
 * static handler each. In every switch, an id that matches no case takes the default branch rather
 * than failing.
 */
package app.di;

import app.callback.ValueCallback2;

import app.source.ResponseSource;

import app.ui.calendar.PlainRequest;
import app.ui.calendar.Request2;
import app.ui.calendar.RequestInterceptor;
import app.ui.calendar.WrappedRequest;

import app.ui.clicks.ResultHandler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment;
import com.geetest.onelogin.listener.CustomInterface;
import com.geetest.onelogin.listener.OneLoginAuthCallback;
import com.geetest.onelogin.listener.OneLoginAuthListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.nortetec.base.check265.DecodeH265;
import com.nortetec.base.http.HttpUtils;
import com.nortetec.play.FullLinkVideoQualityUtil;
import com.tencent.tcr.sdk.plugin.manager.r_2;

public final class MultiCallbackAdapter implements ResponseSource, ValueCallback2, ResultHandler, OneLoginAuthListener, CustomInterface, ObjectConstructor, DecodeH265.DecodeH265Callback, HttpUtils.Callback, RequestInterceptor {
    /**
     * Fixed at construction, so each instance keeps one behaviour per method for its whole life.
     */
    public final int id;

    public MultiCallbackAdapter(int id) {
        this.id = id;
    }



    @Override
    public Request2 convertRequest(Request2 request) {
        int size = MaskableFrameLayout.f;

        // Only a PlainRequest is rewrapped, with its value carried into a new WrappedRequest. Any
        // other request, including one already wrapped, is returned as the same object, and a null
        // request comes back as null.
        if (request instanceof PlainRequest) {
            PlainRequest plain = (PlainRequest) request;
            return new WrappedRequest(plain.value);
        }
        return request;
    }


    /**
     * Reads the animator's current value as a Float, so any other value type throws
     * ClassCastException. Id 2 moves the view along x, id 3 moves it along y, and id 4 scales both
     * axes by the same value. Any other id sets alpha: for example, id 7 with value 0.5 makes the
     * view half transparent.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        switch (this.id) {
            case 2:
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 3:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 4:
                Object animatedValue = valueAnimator.getAnimatedValue();
                float value = ((Float) animatedValue).floatValue();
                view.setScaleX(value);
                view.setScaleY(value);
                return;
            default:
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override
    public Object construct() {
        int id = this.id;
        // Ids 13 to 20 each map to their own ConstructorConstructor call. Every other id, for
        // example 0 or 21, uses the default call.
        switch (id) {
            case 13:
                return ConstructorConstructor.c();
            case 14:
                return ConstructorConstructor.i();
            case 15:
                return ConstructorConstructor.o();
            case 16:
                return ConstructorConstructor.s();
            case 17:
                return ConstructorConstructor.b();
            case 18:
                return ConstructorConstructor.r();
            case 19:
                return ConstructorConstructor.h();
            case 20:
                return ConstructorConstructor.f();
            default:
                return ConstructorConstructor.a();
        }
    }


    // True when copying a bitmap to a hardware bitmap fails on API 34.
    @Override
    public Object get() {
        boolean ret = false;
        // Any API level other than 34 returns false straight away, without allocating anything.
        if (Build.VERSION.SDK_INT != 34) {
            return false;
        }
        // A one-pixel ALPHA_8 bitmap is enough to test the copy. The source is recycled right
        // after copying, because only the result of the copy matters.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.HARDWARE, false);
        bitmap.recycle();
        // Bitmap.copy returns null when it cannot convert to the requested config, and that
        // failure is the case reported as true.
        if (bitmap2 == null) {
            ret = true;
        }
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        return ret;
    }



    @Override
    public void onClick(Context context) {
        // Ignores the id and forwards the context unchanged.
        LoginFragment.ignoreContext(context);
    }

    @Override
    public void onDecode(boolean isH265) {
        // Id 22 routes to DecodeH265.a and every other id to DecodeH265.b, passing the flag
        // through as is.
        switch (this.id) {
            case 22:
                DecodeH265.a(isH265);
                return;
            default:
                DecodeH265.b(isH265);
                return;
        }
    }



    @Override
    public void onOLAuthListener(Context context, OneLoginAuthCallback oneLoginAuthCallback) {

        // Ignores the id and forwards both arguments unchanged.
        LoginFragment.ignoreAuthCallback(context, oneLoginAuthCallback);
    }

    @Override
    public void onResponse(Object obj) {
        int id = this.id;
        // The cast comes before the switch, so a response that is not a String throws
        // ClassCastException whatever the id. Id 6 goes to one static handler and every other id
        // goes to a different one.
        String str = (String) obj;
        switch (id) {
            case 6:
                com.tencent.tcr.sdk.plugin.manager.o_2.a(str);
                return;
            default:
                r_2.a(str);
                return;
        }
    }

    @Override
    public void onResponseCallback(int statusCode, String response) {
        // Passes the status code and body through unchanged, regardless of id.
        FullLinkVideoQualityUtil.a(statusCode, response);
    }
}
