package com.xuexiang.xutil.tip;

import android.app.ActivityThread;
import android.widget.Toast;

/**
 * Small working replacement for XUtil's ToastUtils: shows a short Toast on the application's context.
 */
public class ToastUtils {
    public static void toast(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
