/*
 * Static helpers for device and user data. One reads the IMEI for slot 0 through reflection. Two
 * others store and read strings in the private "UserInfo" shared preferences, and ReadInfo returns
 * an empty string for a name that was never saved.
 */
package com.obnoria.hydrogen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonUtil {
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The method is found by reflection, so if getImei(int) is missing or throws, the
            // exception is logged and fixed fallback text is returned instead of null.
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(telephonyManager, 0);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "请获取 imei ";
    }

    public static boolean SaveInfo(Context context, String name, String value)
    {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, value);
        // commit() writes synchronously before the method returns.
        editor.commit();
        return true;
    }


    public static String ReadInfo(Context context, String name)
    {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        return sp.getString(name, "");
    }
}
