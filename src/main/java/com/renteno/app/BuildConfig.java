package com.renteno.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renteno.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.2";
  public static final String COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID";
  public static final String API_BASE_URL = "http://localhost:18080/api/";
}
