package com.solnorel.laigexiner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solnorel.laigexiner";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 159;
  public static final String VERSION_NAME = "1.1.8";
  public static final String UTSVersion = "39303646333541";
  public static final String OAK = "YOUR_OAK";
}
