// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

/** Picture quality: the stream profile id the app picks. */
public class ClarityService {
    private final CommandLog log;
    public int profileId;

    public ClarityService(CommandLog log) {
        this.log = log;
    }

    public void switchVideoStreamProfileId(int profileId) {
        this.profileId = profileId;
        log.add("profile:" + profileId);
    }
}
