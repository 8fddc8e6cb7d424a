package com.smart.sdk;

import android.view.View;
import android.widget.EditText;

/**
 * 一个用于处理SDK文本操作的便利类。
 * 它实现了Runnable接口，允许将针对文本输入框的操作作为任务执行。
 */
public final class SdkTextAction implements Runnable {
    public final BaseSdk sdk; // 持有BaseSdk实例，以便访问其方法
    public final View view;   // 持有触发操作的EditText视图
    public final int action;  // 定义要执行的操作类型 (0: showInput, 其他: hideInput)

    /**
     * SdkTextAction的构造函数。
     *
     * @param sdk 当前的BaseSdk实例。
     * @param view 触发操作的EditText视图。
     * @param action 要执行的操作类型 (0: showInput, 其他: hideInput)。
     */
    public SdkTextAction(BaseSdk sdk, EditText view, int action) {
        this.action = action;
        this.sdk = sdk;
        // view is declared as View, but the only constructor takes an EditText, so the casts in
        // run always hold.
        this.view = view;
    }

    /**
     * 实现Runnable接口的run方法。
     * 根据action的值，调用BaseSdk中相应的showInput或hideInput方法。
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // 调用BaseSdk的showInput方法
                BaseSdk.showInput(this.sdk, (EditText) this.view);
                return;
            default:
                // 调用BaseSdk的hideInput方法
                BaseSdk.hideInput(this.sdk, (EditText) this.view);
                return;
        }
    }
}
