/*
 * Tests the device and app utilities under Robolectric: each device value is set through a shadow
 * and read back through OsUtil, CommonUtil, ApplicationUtils, DialogUtil and ToastUtil. The
 * device-id tests read the messages getDeviceId delivers through a callback. The stub MSA helper
 * answers with the Android ID as its OAID, which is why "android-id" shows up as an id. Each test
 * starts from the same Android ID and device id set in setUpDevice.
 */
package com.obnoria.hydrogen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obnoria.hydrogen.util.toastutil.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    private final List<Message> messages = new ArrayList<>();

    @Before
    public void setUpDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        telephony.setDeviceId("imei-1");
    }

    @Test
    public void getDeviceIdGivesTheOaid() {
        // Without an API-level change the id comes back as the OAID, with arg1 1 on the message.
        OsUtil.getDeviceId(app, messages::add);
        assertEquals(1, messages.get(0).arg1);
        assertEquals("android-id", messages.get(0).obj);
    }

    @Test
    public void getDeviceIdBeforeAndroid10GivesTheImeiOrTheAndroidId() {
        // Setting SDK_INT to P (API 28) sends getDeviceId down the pre-Android-10 path; the
        // finally sets it to a fixed level again so other tests don't run under P.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            OsUtil.getDeviceId(app, messages::add);
            // With an empty device id the same call falls back to the Android ID, and arg1 is 1
            // for that message.
            telephony.setDeviceId("");
            OsUtil.getDeviceId(app, messages::add);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals("imei-1", messages.get(0).obj);
        assertEquals("android-id", messages.get(1).obj);
        assertEquals(1, messages.get(1).arg1);
    }

    @Test
    public void deviceFactsAreTheDevicesValues() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        telephony.setSubscriberId("imsi-1");
        // Slot 0 IMEI for this test; setUpDevice already gave the device id the same value.
        telephony.setImei(0, "imei-1");
        assertEquals("02:11:22:33:44:55", OsUtil.getMac());
        assertEquals("imei-1", OsUtil.getIMei());
        assertEquals("imsi-1", OsUtil.getIMsi());
        assertEquals("android-id", OsUtil.getAndroidId());
        assertEquals("imei-1", CommonUtil.getImei(app));
        // Without the phone-state permission CommonUtil.getImei gives a fixed prompt string
        // instead of the IMEI.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("请获取 imei ", CommonUtil.getImei(app));
    }

    @Test
    public void notHasLightSensorManagerTellsWhetherTheDeviceHasOne() {
        // The shadow sensor manager starts with no light sensor, so the method answers true until
        // one is added.
        assertTrue(OsUtil.notHasLightSensorManager(app));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(OsUtil.notHasLightSensorManager(app));
    }

    @Test
    public void savedInfoReadsBack() {
        CommonUtil.SaveInfo(app, "token", "t-1");
        assertEquals("t-1", CommonUtil.ReadInfo(app, "token"));
        // A key never saved reads back as "", not null.
        assertEquals("", CommonUtil.ReadInfo(app, "missing"));
    }

    @Test
    public void userAgentSuffixIsPackageAndVersionCode() {
        // A leading space, the package name, a slash and the version code, here 1.
        assertEquals(" com.obnoria.hydrogen/1", ApplicationUtils.getUserAgentSuffix(app));
    }

    @Test
    public void alertShowsTheMessageAndConfirmRunsTheListener() {
        boolean[] confirmed = {false};
        DialogUtil.alert(Robolectric.buildActivity(Activity.class).setup().get(), "hello", () -> confirmed[0] = true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Finds the view showing the message text in the dialog's window.
        dialog.getWindow().getDecorView().findViewsWithText(found, "hello", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before checking the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }

    @Test
    public void toastShowsTheText() {
        new ToastUtil(app).show("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
