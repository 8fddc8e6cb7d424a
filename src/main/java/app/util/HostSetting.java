package app.util;

/**
 * The setting that points the SDKs' hosts at this machine: when the system property
 * "cloudphone.sdk.host" (for example http://127.0.0.1:8099) is set, every SDK HTTP request keeps
 * its path and query but goes to that scheme, host and port instead of the host it names.
 */
public final class HostSetting {
    public static final String PROPERTY = "cloudphone.sdk.host";

    /** The system property that, set to "false", makes the SDKs speak plain ws:// (a local stream server). */
    public static final String SSL_PROPERTY = "cloudphone.sdk.ssl";

    private HostSetting() {
    }

    /** url, with scheme, host and port replaced by the setting when it is set. */
    public static String local(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = path < 0 ? "" : url.substring(path);
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + rest;
    }

    /** The SDKs' useSSL option: true unless the setting "cloudphone.sdk.ssl" is "false". */
    public static boolean useSSL() {
        return !"false".equals(System.getProperty(SSL_PROPERTY));
    }
}
