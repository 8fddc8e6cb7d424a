package app.tasks2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridezo.cloud_phone.common.base.BasePayFragment;

import java.util.Map;

/**
 * Takes the Alipay answer that BasePayFragment.runPayTask sends (what = 1, the payV2 result map)
 * back to the main thread. "9000" (paid) goes on like a WeChat success, "6001" reports the cancel,
 * any other status a failure.
 */
public class GlHandler extends Handler {
    private final BasePayFragment<?, ?> fragment;

    public GlHandler(BasePayFragment<?, ?> fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        String status = ((Map<String, String>) msg.obj).get("resultStatus");
        if ("9000".equals(status)) {
            fragment.requestPayResult(fragment.getOrderNo(), fragment.getTotalAmount(), fragment.payWays);
            fragment.requestPayResult(fragment.getOrderNo(), fragment.groupId);
        } else if ("6001".equals(status)) {
            fragment.showMessage("已取消支付");
        } else {
            fragment.showMessage("支付失败,请稍后重试");
        }
    }
}
