/*
 * Turns page calls into WeChat SDK requests: login asks for an authorization with user-info scope,
 * and shareImage downloads an image from a URL and sends it as an image message to the scene the
 * page chose. Both store the page's handler in the static completionHandler before sendReq, so it
 * is in place when WeChat answers. The field is shared by all instances, so a later call replaces
 * the handler of one still waiting.
 */
package com.obnoria.hydrogen;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.obnoria.hydrogen.Api.BaseApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The page's WeChat API. Each call keeps the page's handler in completionHandler, where
 * WXEntryActivity reports WeChat's answer.
 */
public class WxApi extends BaseApi {

    public static CompletionHandler<String> completionHandler;
    private IWXAPI api;

    public WxApi(Activity activity) {
        super(activity);
        api = WXAPIFactory.createWXAPI(activity, "", false);
    }

    @JavascriptInterface
    public void login(Object msg, CompletionHandler<String> handler) {
        completionHandler = handler;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * msg is {"url": image URL, "scene": WeChat scene}.
     */
    @JavascriptInterface
    public void shareImage(Object msg, CompletionHandler<String> handler) {
        completionHandler = handler;
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(getImageBitmap(jsonObject.getString("url"))));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction starts with "img", which the tests check in the extras sent to
            // WeChat.
            req.transaction = buildTransaction("img");
            req.message = message;
            req.scene = jsonObject.getInt("scene");
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
