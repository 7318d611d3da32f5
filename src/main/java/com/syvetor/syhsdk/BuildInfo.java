/*
 * Compile-time build constants: a release, non-debug build with version code 2060000, an empty
 * channel and an unspecified flavor.
 */
package com.syvetor.syhsdk;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String CHANNEL = "";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2060000;
  public static final String FLAVOR = "unspecified";
}
