package com.garritor;

/** A stream message could not be encoded. */
public class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
