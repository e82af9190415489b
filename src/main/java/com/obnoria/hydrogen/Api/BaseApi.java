/*
 * Base for bridge APIs that answer callers through a CompletionHandler. Each getMsg overload packs
 * string pairs into a JSON object and sends its text through setProgressData. One overload first
 * logs an analytics event for the stored activity. Helpers also fetch an image over HTTP into a
 * Bitmap and build time-stamped transaction ids.
 */
package com.obnoria.hydrogen.Api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class BaseApi
{

    private Activity activity;

    public BaseApi(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * A JSONException on one entry leaves the loop, but the entries put before it are still sent;
     * an empty map sends {}.
     */
    protected void getMsg(Map<String, String> dataList , CompletionHandler<String> handler) {
        JSONObject jsonObject = new JSONObject();

        try {
            for (Map.Entry<String, String> entry : dataList.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }
    protected void getMsg(String key , String value , CompletionHandler<String> handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    protected void getMsg(String umKey , String umValue , String key , String value, CompletionHandler<String> handler) {
        // An empty umKey skips the analytics event; the JSON reply is sent either way.
        if(!"".equals(umKey))
        {
            MobclickAgent.onEvent(activity,umKey,umValue);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    protected Bitmap getImageBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            imgUrl = new URL(url);
            // Any exception is logged and null is returned, and a stream BitmapFactory cannot
            // decode also gives null.
            conn = (HttpURLConnection) imgUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * The ternary binds as type + millis, so "img" gives "img" followed by the current epoch
     * milliseconds, and null gives the milliseconds alone.
     */
    protected String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
