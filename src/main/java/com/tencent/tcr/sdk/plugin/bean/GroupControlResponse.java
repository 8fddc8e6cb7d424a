package com.tencent.tcr.sdk.plugin.bean;

import java.util.List;

/** The answer to a play request: Code 0 is success; ServerSession (single) or ServerSessions (group) is Base64 JSON. */
public class GroupControlResponse {
    public int Code;
    public String Message;
    public String GroupControlId;
    public String ServerSession;
    public List<String> ServerSessions;
}
