/*
 * Handles WeChat's return to the app: onCreate, and onNewIntent when the activity is already
 * running, pass the intent to the SDK's handleIntent, which calls back onReq or onResp on this
 * activity. onResp maps the result code and, on success, the response type to a JSON object
 * holding errCode and a msg label. It passes that JSON string to the static
 * WxApi.completionHandler, so that handler must be set before WeChat calls back. Both callbacks
 * finish the activity.
 */
package com.obnoria.hydrogen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obnoria.hydrogen.WxApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives WeChat SDK callbacks, reports every response as JSON text through
 * WxApi.completionHandler, then finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";
    /**
     * Assigned in onCreate; onNewIntent uses it and relies on onCreate having run first.
     */
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "", false);

        // An exception from handleIntent is only printed, so neither callback runs and nothing
        // calls finish.
        try {
            Intent intent = getIntent();

            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent instead
        // of the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 不记录授权码等敏感字段
        Log.i(TAG, "onResp: errCode=" + resp.errCode + ", type=" + resp.getType());
        // Each case builds its own object with errCode and a msg label. For example, a successful
        // login yields code, country, lang, state, errCode 0 and msg "微信授权成功".
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                JSONObject respJsonObject = new JSONObject();
                Log.i(TAG, "resp: " + resp.getType());
                // Only a login response is cast to SendAuth.Resp, so the cast is valid only in
                // this branch.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权登录
                    try {
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        // Android's JSONObject.put removes the key when the value is null, so any
                        // field the response leaves null is missing from the JSON.
                        respJsonObject.put("code", authResp.code);
                        respJsonObject.put("country", authResp.country);
                        respJsonObject.put("lang", authResp.lang);
                        respJsonObject.put("state", authResp.state);

                        respJsonObject.put("errCode", resp.errCode);
                        respJsonObject.put("msg", "微信授权成功");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
                    try {
                        respJsonObject.put("errCode", resp.errCode);
                        respJsonObject.put("msg", "分享返回");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // For any other type the object stays empty and "{}" is reported.
                WxApi.completionHandler.setProgressData(respJsonObject.toString());
                break;
            // Cancel, denial and unsupported responses report only errCode and a fixed label,
            // whatever the response type.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                JSONObject cancelObjResp = new JSONObject();

                try {
                    cancelObjResp.put("errCode", resp.errCode);
                    cancelObjResp.put("msg", "用户取消");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WxApi.completionHandler.setProgressData(cancelObjResp.toString());
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                JSONObject authDeniedRespObj = new JSONObject();

                try {
                    authDeniedRespObj.put("errCode", resp.errCode);
                    authDeniedRespObj.put("msg", "用户拒绝");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WxApi.completionHandler.setProgressData(authDeniedRespObj.toString());
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                JSONObject errUnSupport = new JSONObject();

                try {
                    errUnSupport.put("errCode", resp.errCode);
                    errUnSupport.put("msg", "不支持操作");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WxApi.completionHandler.setProgressData(errUnSupport.toString());
                break;
            // Any code not listed above gets the same label, with the raw code kept in errCode.
            default:
                JSONObject defaultRespObj = new JSONObject();

                try {
                    defaultRespObj.put("errCode", resp.errCode);
                    defaultRespObj.put("msg", "发送返回");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WxApi.completionHandler.setProgressData(defaultRespObj.toString());
                break;
        }
        // Placed after the switch so the activity closes after every response, including one whose
        // JSON building failed.
        finish();
    }
}
