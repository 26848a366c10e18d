package com.welvavan.utils;

/**
 * The device code sent with every backend URL (ApiUrlBuilder).
 */
public class DeviceInfo {

    public static String getDeviceCode() {
        return AppEnvironment.getDeviceCode();
    }
}
