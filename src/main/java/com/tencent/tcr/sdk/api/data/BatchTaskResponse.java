package com.tencent.tcr.sdk.api.data;

import java.util.Map;

/** Result of an instance operation over several instances: Code 0 or an error, Message, and the answer of each instance that succeeded or failed. */
public class BatchTaskResponse {
    public int Code;
    public String Message;
    public Map<String, Object> SuccResult;
    public Map<String, Object> FailResult;
}
