/*
 * Builds the user-agent suffix " <package>/<versionCode>", for example " pkg/12" for version 12;
 * any lookup failure gives an empty string.
 */
package com.obnoria.hydrogen.util;

import android.content.Context;

public class ApplicationUtils {
    public static String getUserAgentSuffix(Context context) {
        try {
            String packageName = context.getPackageName();
            return " " + packageName + "/" + context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return "";
        }
    }

}
