/*
 * Defines a fixed set of string constants that other code uses as lookup keys for saved values;
 * the class holds no state and has no methods. Nearly every value is identical to its constant's
 * name. The one exception is SP_BACKUP_SERVER, whose value ends in an underscore and so reads as a
 * prefix that callers extend with another part rather than a complete key.
 */
package com.bridezo.cloud_phone.common.utils;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that references
 * it. After changing a value, recompile all the classes that use it, or they will keep the old
 * string.
 */
public class SPParam {

    //保存SP备份服务器
    public static final String SP_BACKUP_SERVER = "SP_BACKUP_SERVER_";

    //是否同意协议
    public static final String SP_AGREE_AGREEMENT = "SP_AGREE_AGREEMENT";

    public static final String SP_SHOW_HIGH_LIGHT = "SP_SHOW_HIGH_LIGHT";

    //登陆的用户ID
    public static final String SP_USER_ID = "SP_USER_ID";

    //登陆的用户平台
    public static final String SP_LOGIN_PLATFORM = "SP_LOGIN_PLATFORM";

    //登陆的用户昵称
    public static final String SP_USER_NICK_NAME = "SP_USER_NICK_NAME";

    //登陆的用户 uuid
    public static final String SP_USER_UUID = "SP_USER_UUID";

    //登陆的用户密码
    public static final String SP_USER_PASSWORD = "SP_USER_PASSWORD";

    //用户头像
    public static final String SP_USER_AVATAR = "SP_USER_AVATAR";
    /**
     * Some keys lack the SP_ prefix. The prefix is only part of the string, so these keys still
     * work the same way as the prefixed ones.
     */
    public static final String BASE_URL = "BASE_URL";
    //刷新速度
    public static final String SP_REFRESH_SPEED = "SP_REFRESH_SPEED";

    //开启声音
    public static final String SP_USE_SOUND = "SP_USE_SOUND";

    //开启触屏输入
    public static final String SP_USE_PHONE_INPUT = "SP_USE_PHONE_INPUT";

    public static final String SP_DISPLAY_AREA = "SP_DISPLAY_AREA";

    public static final String SP_USE_CAMERA = "SP_USE_CAMERA";

    public static final String SP_USE_MIC = "SP_USE_MIC";

    public static final String SP_USE_FILL_SCREEN = "SP_USE_FILL_SCREEN";

    //登陆保存时间
    public static final String LOGIN_DATE = "LOGIN_DATE";

    public static final String DEFAULT_DEFINITION = "DEFAULT_DEFINITION";
    public static final String SP_USER_PHONE = "SP_USER_PHONE";
    /**
     * SP_USE_FULL and SP_USE_FILL_SCREEN are different strings, so they name two independent
     * entries even though their names look alike.
     */
    public static final String SP_USE_FULL = "SP_USE_FULL";
    public static final String QUICK_COPY = "QUICK_COPY";
    public static final String QUICK_SWITCH_ACCOUNT = "QUICK_SWITCH_ACCOUNT";
    public static final String EXIT_CONTROL = "EXIT_CONTROL";
    public static final String SP_SHOW_2026_SPRING_FESTIVAL = "SP_SHOW_2026_SPRING_FESTIVAL";
    public static final String SHOW_ENVELOPE = "SHOW_ENVELOPE";
    public static final String SP_SHOW_GB_ENTRANCE = "SP_SHOW_GB_ENTRANCE";
    public static final String SP_SHOW_DOUBLE_ELEVEN_ENTRANCE = "SP_SHOW_DOUBLE_ELEVEN_ENTRANCE";
    public static final String SP_SHOW_MULTI_GB_ENTRANCE = "SP_SHOW_MULTI_GB_ENTRANCE";
    public static final String SP_SHOW_UPDATE_DIALOG = "SP_SHOW_UPDATE_DIALOG";
    public static final String SP_FIRST_OPEN = "SP_FIRST_OPEN";
    public static final String SP_QUERY_LOGIN_STATUS = "SP_QUERY_LOGIN_STATUS";
    public static final String SP_HAS_SHOW_TIPS = "SP_HAS_SHOW_TIPS";
    /**
     * SP_7DAY_HAS_SHOW_TIPS differs from SP_HAS_SHOW_TIPS only by the "7DAY_" part. The two are
     * still separate keys, so setting one leaves the other untouched.
     */
    public static final String SP_7DAY_HAS_SHOW_TIPS = "SP_7DAY_HAS_SHOW_TIPS";
    public static final String SP_NET_TIP_SHOW_TIME = "SP_NET_TIP_SHOW_TIME";//多久没网络展示提示
    public static final String SP_NET_TIP_CHECK = "SP_NET_TIP_CHECK";//不在提示
    public static final String SP_LOGIN_TOKEN = "SP_LOGIN_TOKEN";
    //登录过的设备
    public static final String SP_LOGIN_PHONE_HISTORY = "SP_LOGIN_PHONE_HISTORY";

    public static final String SP_AT_ONCE_ACTION = "SP_AT_ONCE_ACTION";

    public static final String SIDEBAR_MENU = "SIDEBAR_MENU";
    public static final String SP_RIGHT_MENU = "SP_RIGHT_MENU";
    public static final String AUTO_SCREEN_ROTATION = "AUTO_SCREEN_ROTATION";

    public static final String SP_USER_SEX = "SP_USER_SEX";

    public static final String EXIT_COUNT = "EXIT_COUNT";

    public static final String AGREEMENT_UPDATE = "AGREEMENT_UPDATE";

    /**
     * AUTO_ROTATE and AUTO_SCREEN_ROTATION are separate keys. Code that reads one will not see a
     * value written under the other.
     */
    public static final String AUTO_ROTATE = "AUTO_ROTATE";

    public static final String LAST_SHOW_GROUP = "LAST_SHOW_GROUP";

    public static final String SP_CHECK_SHOW_TYPE = "SP_CHECK_SHOW_TYPE";

    public static final String SP_SPLASH = "SP_SPLASH";

    public static final String SP_SPLASH_DURATION = "SP_SPLASH_DURATION";

    public static final String AUTO_ADSORPTION = "AUTO_ADSORPTION";

    /**
     * When adding a key, give it a value that no other constant here already has. Two constants
     * with equal strings would read and write the same entry.
     */
    public static final String SP_CLIP_BOARD_LOCK_CONTENT = "SP_CLIP_BOARD_LOCK_CONTENT";
    public static final String SP_CLIP_BOARD_COUNT = "SP_CLIP_BOARD_COUNT";
    public static final String SP_CLIP_BOARD_CONTENT = "SP_CLIP_BOARD_CONTENT";

}
