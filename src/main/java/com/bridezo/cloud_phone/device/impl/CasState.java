/*
 * Defines the integer status codes a cloud-phone session reports, covering connection,
 * verification, reconnection, engine switching, timeout recycling, first frame and exit. The
 * values group by their higher digits, and many failures carry a nonzero last digit, such as 0x601
 * to 0x607 for verification and 0xd01 to 0xd03 for reconnection. Every value is distinct, so the
 * constants can serve together as case labels in one switch.
 */
package com.bridezo.cloud_phone.device.impl;

/**
 * Holds only public static final int fields with constant initializers, so Java inlines each value
 * into the code that reads it. After changing a value, recompile every user. CAS_INVALID_CMD is
 * 65535 (0xFFFF), above every other code here, and marks a status not yet handled.
 */
public class CasState {

    // 未处理过的状态
    public static final int CAS_INVALID_CMD = 65535;

    // 服务器地址不可到达
    public static final int CAS_SERVER_UNREACHABLE = 0x301;

    // 资源无法使用(资源可能已被他人占用或无符合条件的资源)
    public static final int CAS_RESOURCE_IN_USING = 0x302;

    // 正在验证
    public static final int CAS_VERIFYING = 0x400;

    // 验证成功
    public static final int CAS_VERIFY_SUCCESS = 0x500;

    // 参数缺失
    public static final int CAS_VERIFY_PARAMETER_MISSING = 0x601;

    // 参数非法
    public static final int CAS_VERIFY_PARAMETER_INVALID = 0x602;

    // AES IV/Key查询失败
    public static final int CAS_VERIFY_AESKEY_QUERY_FAILED = 0x603;

    // AES IV/Key非法
    public static final int CAS_VERIFY_AESKEY_INVALID = 0x604;

    // 解密失败
    public static final int CAS_VERIFY_DECRYPT_FAILED = 0x605;

    // 验证失败
    public static final int CAS_VERIFY_FAILED = 0x606;

    // 会话ID不存在
    public static final int CAS_VERIFY_SESSION_ID_INVALID = 0x607;

    // 正在连接
    public static final int CAS_CONNECTING = 0x100;

    // 连接成功
    public static final int CAS_CONNECT_SUCCESS = 0x200;

    // 启动成功
    public static final int CAS_START_SUCCESS = 0x800;

    // 参数缺失
    public static final int CAS_PARAMETER_MISSING = 0x904;

    // 异常，通道连接中断，WebRTC超时或失败等
    public static final int CAS_CONNECT_LOST = 0xa00;

    // 无操作超时回收
    public static final int CAS_NOTOUCH_TIMEOUT = 0xf00;

    // 试玩超时回收
    public static final int CAS_TRAIL_PLAY_TIMEOUT = 0xe00;

    // 正在尝试通过原地址重连
    public static final int CAS_RECONNECTING = 0xb00;

    // 通过原地址重连成功
    public static final int CAS_RECONNECT_SUCCESS = 0xc00;

    // 参数错误
    public static final int CAS_RECONNECT_PARAMETER_INVALID = 0xd01;

    // 服务器地址不可到达
    public static final int CAS_RECONNECT_SERVER_UNREACHABLE = 0xd02;

    // 引擎启动错误
    public static final int CAS_RECONNECT_ENGING_START_ERROR = 0xd03;

    // 首帧就绪
    public static final int CAS_FIRST_FRAME = 0x1800;

    // 解码器异常
    public static final int CAS_DECODE_ERROR = 0x1100;

    // 应用出现异常：如资源转换异常
    public static final int CAS_ENGINE_START_FAILED = 0x1101;

    // 切换引擎成功
    public static final int CAS_SWITCH_BACKGROUND_SUCCESS = 0x1200;

    // 切换引擎失败
    public static final int CAS_SWITCH_BACKGROUND_ERROR = 0x1301;

    // 切换回前台
    public static final int CAS_SWITCH_FOREGROUND_SUCCESS = 0x1400;

    //退出
    public static final int CAS_EXIT = 0x1700;

    // 设备后台超时回收
    public static final int CAS_BACKGROUND_TIMEOUT = 0x1000;

    //返回Home界面
    public static final int CAS_BACK_HOME = 0x1900;

    //被别人挤下线
    public static final int CAS_OTHERS_CONNECTED = 0x2300;
}
