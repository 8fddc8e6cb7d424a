// Stand-in for the QQ open SDK (com.tencent.tauth), a sign-in service that is not rebuilt: a
// listener for the SDK's answers.
package com.tencent.tauth;

public interface IUiListener {
    void onError(UiError error);
}
