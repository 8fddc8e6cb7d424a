package com.smart.base;

/** Result of loading the play engine: code 0 = loaded. */
public interface InitCallback {
    void onResult(int code, String msg);
}
