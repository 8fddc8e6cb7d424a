/*
 * Returns a new WebSocketDriver on every call, and all the drivers share one DefaultMessageEncoder
 * that is created on first use.
 */
package com.smart.socket;

import com.garritor.DefaultMessageEncoder;
import com.garritor.EncoderBase;
import com.garritor.MessageEncoder;
import com.garritor.WebSocketDriver;
import com.smart.log.SmartLog;

/**
 * @file : NetworkFactory.java
 * @function :   工厂，获取通讯实例
 * */
public class NetworkFactory {
    
    private static final byte[] lock = new byte[0];
    private static MessageEncoder sharedNetwork;

    public static EncoderBase createNetwork(){
        SmartLog.e("JLangDriver", "create network instance");
        // The null check is repeated under the lock so that concurrent first calls create only one
        // encoder.
        if (sharedNetwork == null) {
            synchronized (lock) {
                if (sharedNetwork == null) {
                    sharedNetwork = new DefaultMessageEncoder();
                }
            }
        }
        // Each driver is also built inside the same lock, so driver construction is serialized
        // across callers.
        synchronized (lock) {
            return new WebSocketDriver(sharedNetwork);
        }
    }
}
