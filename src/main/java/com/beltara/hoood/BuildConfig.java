package com.beltara.hoood;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.beltara.hoood";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_PREFIX = "t";
  public static final String FEED_BASE_PATH = "feed.feed-host.example";
  public static final String BASE_URL_PREFIX_CONF = "cdn";
}
