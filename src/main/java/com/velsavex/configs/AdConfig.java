package com.velsavex.configs;

/**
 * One ad platform's section of the configuration file (config.json).
 */
public class AdConfig {
    public String app_id;
    public String appSecret;
    public boolean isLogin;
}
