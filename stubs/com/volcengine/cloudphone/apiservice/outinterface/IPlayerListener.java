// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

public interface IPlayerListener {
    @Deprecated
    void onServiceInit();

    void onServiceInit(Map<String, Object> extras);

    void onPlaySuccess(String roundId, int videoStreamProfileId);

    void onNetworkChanged(int type);

    void onError(int code, String message);

    void onWarning(int code, String message);
}
