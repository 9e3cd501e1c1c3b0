package com.ralrarix.grocersvendor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.demoshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoshop";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.2";
  public static final String BASEURL = "https://demoshop.example/api_v3/api/";
  public static final String KEY = "YOUR_API_KEY";
  public static final String LANGUAGE = "0";
  public static final String LOGIN_TYPE = "0";
  public static final String PRIVACY = "https://shop.example/privacy_policy";
  public static final String TERMSCONDTION = "https://shop.example/terms_condition";
}
