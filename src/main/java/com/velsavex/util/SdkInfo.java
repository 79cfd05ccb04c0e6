/*
 * Holds the SDK name and version strings as plain public fields.
 */
package com.velsavex.util;

/**
 * SDK信息
 */
public class SdkInfo {
    public String version = "1.0.0";
    public String name = "SDKTools";

}
