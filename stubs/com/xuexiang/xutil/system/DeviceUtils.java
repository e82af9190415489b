package com.xuexiang.xutil.system;

import android.app.ActivityThread;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Small working replacement for XUtil's DeviceUtils: reads the device's values through the Android
 * APIs on the application's context, and gives "" where a value can't be read.
 */
public class DeviceUtils {
    public static String getMacAddress() {
        try {
            WifiManager wifiManager = (WifiManager) ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE);
            return PhoneUtils.orEmpty(wifiManager.getConnectionInfo().getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidID() {
        return PhoneUtils.orEmpty(Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
