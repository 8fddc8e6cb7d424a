package com.garritor;

public class AuthInfo {
    private String accessSecretKey;
    private String accessKey;

    public void setAccessSecretKey(String value) {
        accessSecretKey = value;
    }

    public void setAccessKey(String value) {
        accessKey = value;
    }
}
