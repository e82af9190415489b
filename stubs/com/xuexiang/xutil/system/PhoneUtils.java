package com.xuexiang.xutil.system;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Small working replacement for XUtil's PhoneUtils: reads the IMEI and IMSI through TelephonyManager
 * on the application's context, and gives "" where a value can't be read (no phone, no permission).
 */
public class PhoneUtils {
    public static String getIMEI() {
        try {
            return orEmpty(telephonyManager().getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getIMSI() {
        try {
            return orEmpty(telephonyManager().getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static TelephonyManager telephonyManager() {
        return (TelephonyManager) ActivityThread.currentApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
