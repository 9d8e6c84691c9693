package com.alrerio.www.module_main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alrerio.www.module_main";
  public static final String BUILD_TYPE = "release";
  public static final String BJY_HOST = "htnx";
}
