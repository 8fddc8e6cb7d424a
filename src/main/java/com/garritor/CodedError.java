package com.garritor;

/** An error with a numeric code and a message, as the play SDK reports them. */
public interface CodedError {
    int getCode();

    String getMsg();

    String getMsg(String... args);
}
