package com.smart.sdk.base;

import java.util.HashMap;
import java.util.List;

/** The session calls every cloud phone SDK entry class offers. */
public interface ISdk {
    void init(HashMap options);

    void start(String accessKey, String accessSecret);

    void pause();

    void resume();

    void stop();

    void changeInstance(String accessKey, String accessSecret, String mainInstanceNo, List<String> instanceNos);
}
