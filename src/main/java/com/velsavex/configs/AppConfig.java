package com.velsavex.configs;

/**
 * The "app" section of the configuration file (config.json): the log tag and the screen orientation
 * ("portrait" or "landscape").
 */
public class AppConfig {
    public String adName;
    public String screenOrientation;
}
