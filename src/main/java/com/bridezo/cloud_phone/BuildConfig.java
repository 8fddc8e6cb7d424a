package com.bridezo.cloud_phone;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bridezo.cloud_phone";
  public static final String BUILD_TYPE = "release";
  public static final String BUCKET_NAME = "cloudphone-prod";
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String SERVERS_URL = "https://www.cloudphone.example/";
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "1.8.11";
}
