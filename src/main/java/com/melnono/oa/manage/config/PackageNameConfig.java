/*
 * Holds the package name as a static that is not final, so callers can reassign it.
 */
package com.melnono.oa.manage.config;

public class PackageNameConfig {
    public static String PACKAGE_NAME = "com.melnono.oa";
}
