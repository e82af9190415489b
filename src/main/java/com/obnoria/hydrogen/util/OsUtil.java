/*
 * Static wrappers over device-info utilities, plus device-id resolution. getDeviceId reports an id
 * through the given Handler.Callback as a Message with arg1 set to 1 and the id in obj. Above API
 * 28 the OAID comes asynchronously from MiitHelper. At API 28 and below it uses the IMEI, falls
 * back to the Android ID when the IMEI is empty, and calls back synchronously.
 */
package com.obnoria.hydrogen.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xuexiang.xutil.system.DeviceUtils;
import com.xuexiang.xutil.system.PhoneUtils;

/*
 * 获取系统参数
 * */
public class OsUtil {


    private static final String TAG = OsUtil.class.getName();

    public static String getMac( ) {
       return DeviceUtils.getMacAddress();
    }

    public static String getIMei() {
        return PhoneUtils.getIMEI();
    }


    //android 10 及以上通过 OAID 获取，以下使用 IMEI 或 Android ID
    public static void getDeviceId(Application application ,Handler.Callback callback) {
        // The inner Q check always holds here, because SDK_INT above P (28) means at least Q (29).
        // Exceptions while starting the helper are logged, and no message is sent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MiitHelper appIdsHelper = new MiitHelper(oaid -> {

                        if (callback!=null){
                            // The Message is built directly and handed to the callback; it is
                            // never posted to a Handler queue.
                            Message message=new Message();
                            message.arg1=1;
                            message.obj=oaid;
                            callback.handleMessage(message);
                        }
                    });
                    appIdsHelper.getDeviceIds(application.getBaseContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            String SystemDeviceIMEI=getIMei();
            if ("".equals(SystemDeviceIMEI))
            {
                SystemDeviceIMEI=getAndroidId();
            }
            if (callback!=null){
                Message message=new Message();
                message.arg1=1;
                message.obj=SystemDeviceIMEI;
                callback.handleMessage(message);
            }
        }

    }

    public static String getIMsi() {
        return PhoneUtils.getIMSI();
    }


    public static String getAndroidId( ) {
       return DeviceUtils.getAndroidID();
    }

    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor == null) {
            return true;
        } else {
            return false;
        }
    }


    public static void exitApp(Activity activity){
        // System.exit(1) ends the whole process with status 1 without finishing the activity.
        System.exit(1);
    }

}
