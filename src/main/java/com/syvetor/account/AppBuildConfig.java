/*
 * Compile-time constants for a release build with debugging off, giving its package name, version
 * code and distribution channel.
 */
package com.syvetor.account;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.syvetor.account";
    public static final int VERSION_CODE = 2000104;
    public static final String CHANNEL = "unspecified";
}
