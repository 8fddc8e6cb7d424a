/*
 * Maps socket close codes to SDK error codes and messages through a static table filled once at
 * class load, with getSocketErr as the lookup. A code with no entry falls back to the 1099 entry,
 * and the map is private and filled only in the static block, so the lookup never yields null.
 */
package com.garritor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SocketErrorCodes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by socket code. Entries from 1000 to 1099 use SDK code 60501000 plus the socket code,
     * while -1, -2 and -3 map to 60501098, 60501097 and 60501096. Several entries carry an empty
     * message, so getErrMsg can return an empty string.
     */
    private static final Map<Integer, SocketError> errors = new HashMap();

    static {
        errors.put(-1, new SocketError(60501098, -1, ""));
        errors.put(-2, new SocketError(60501097, -2, "推流连接关闭时出现了错"));
        errors.put(-3, new SocketError(60501096, -3, ""));
        errors.put(1000, new SocketError(60501000, 1000, ""));
        errors.put(1001, new SocketError(60501001, 1001, "即将停止使用或断开网络连接"));
        errors.put(1002, new SocketError(60501002, 1002, ""));
        errors.put(1003, new SocketError(60501003, 1003, "接收到了无法接受的数据类型而关闭连接"));
        errors.put(1005, new SocketError(60501005, 1005, "没有收到状态码（由对方发送了一个空的关闭帧）"));
        errors.put(1006, new SocketError(60501006, 1006, "连接被异常关闭，没有发送关闭帧"));
        errors.put(1007, new SocketError(60501007, 1007, "接收到的消息数据不符合消息类型的要求导致关闭连接"));
        errors.put(1008, new SocketError(60501008, 1008, "违反了策略而被关闭"));
        errors.put(1009, new SocketError(60501009, 1009, "缓冲区过大而被关闭"));
        errors.put(1010, new SocketError(60501010, 1010, ""));
        errors.put(1011, new SocketError(60501011, 1011, "务器遇到意外情况，无法完成请求"));
        errors.put(1012, new SocketError(60501012, 1012, "服务正在重启"));
        errors.put(1013, new SocketError(60501013, 1013, ""));
        errors.put(1014, new SocketError(60501014, 1014, ""));
        errors.put(1015, new SocketError(60501015, 1015, ""));
        errors.put(1099, new SocketError(60501099, 1099, ""));
    }

    /**
     * An unknown code such as 4000 or 1004 returns the 1099 entry, with SDK code 60501099. Its
     * socketCode is 1099, not the code passed in.
     */
    public static SocketError getSocketErr(int socketCode) {
        SocketError result = errors.get(socketCode);
        if (errors.get(socketCode) == null) {
            return errors.get(1099);
        }
        return result;
    }


    /**
     * Value holder with no setters. Its fields are assigned once in the constructor and then only
     * read through the getters.
     */
    public static class SocketError implements Serializable {
        private static final long serialVersionUID = 1L;
        private int socketCode;
        private String errMsg;
        private int sdkCode;

        public SocketError(int sdkCode, int socketCode, String errMsg) {
            this.socketCode = socketCode;
            this.errMsg = errMsg;
            this.sdkCode = sdkCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public int getSdkCode() {
            return sdkCode;
        }

        public int getSocketCode() {
            return socketCode;
        }
    }


}
