package com.smart.api;

/** A network line (ISP) a cloud phone can be streamed over; code is the ISP code the server uses. */
public enum NetLine {
    DEFAULT("DEFAULT"),
    CHINA_MOBILE("CMCC"),
    CHINA_TELECOM("CTCC"),
    CHINA_UNICOM("CUCC");

    private final String code;

    NetLine(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The line with this ISP code (case ignored), null for an unknown code. */
    public static NetLine fromCode(String code) {
        for (NetLine line : values()) {
            if (line.code.equalsIgnoreCase(code)) {
                return line;
            }
        }
        return null;
    }
}
