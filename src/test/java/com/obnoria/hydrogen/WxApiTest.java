/*
 * Drives WxApi and WXEntryActivity end to end without WeChat. A fake installed package lets the
 * SDK send its request, and the started intent is read back from the shadow application. deliver
 * plays WeChat's reply by having the SDK's own sender build the intent into the app. The reply
 * reaches the page handler through WxApi's static completionHandler, which each test sets first
 * with login or shareImage, so nothing carries over from an earlier test.
 */
package com.obnoria.hydrogen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.obnoria.hydrogen.Api.BaseApiTest;
import com.obnoria.hydrogen.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxApiTest {
    private final List<String> replies = new ArrayList<>();
    private final WxApi wxApi = new WxApi(Robolectric.buildActivity(Activity.class).setup().get());

    @Before
    public void installWeChat() {
        // Registers a package named com.tencent.mm so the SDK finds WeChat installed and starts
        // its activity when sendReq is called.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The extras of the request the app just sent to WeChat. */
    static Bundle sentToWeChat() {
        // getNextStartedActivity also removes the intent, so each call sees the next one sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    /** Plays WeChat: sends the SDK's own intent for this answer to the app's WXEntryActivity. */
    static WXEntryActivity deliver(String content, Bundle bundle) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        // A context that reports WeChat's package name, so the intent the SDK builds looks as if
        // it came from WeChat.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = content;
        args.bundle = bundle;
        args.launchMode = 1;
        MMessageActV2.send(wechat, args);
        // The intent is only recorded, not launched; building the activity with it and calling
        // create() handles the reply before this returns.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    static WXEntryActivity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // Serializes the response the way the SDK reads it back, and the sendresp content marks it
        // as a response rather than a request.
        resp.toBundle(bundle);
        return deliver("weixin://sendresp?appid=test", bundle);
    }

    @Test
    public void loginReportsWeChatsAuthorization() throws Exception {
        wxApi.login("{}", replies::add);
        assertEquals("snsapi_userinfo", sentToWeChat().getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1";
        resp.state = "state1";

        // Creating WXEntryActivity hands the response to the handler stored by login.
        WXEntryActivity activity = answer(resp);

        JSONObject reply = new JSONObject(replies.get(0));
        assertEquals("code1", reply.getString("code"));
        assertEquals("state1", reply.getString("state"));
        assertEquals(0, reply.getInt("errCode"));
        assertEquals("微信授权成功", reply.getString("msg"));
        // The activity closes itself once it has reported.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFailuresReachThePage() throws Exception {
        // One login, four answers: the handler stays in place after each reply, so reply i comes
        // from codes[i].
        wxApi.login("{}", replies::add);
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
                BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_SENT_FAILED};
        // Each message pairs with the error code at the same index.
        String[] messages = {"用户取消", "用户拒绝", "不支持操作", "发送返回"};
        for (int i = 0; i < codes.length; i++) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = codes[i];
            assertTrue(answer(resp).isFinishing());
            JSONObject reply = new JSONObject(replies.get(i));
            assertEquals(codes[i], reply.getInt("errCode"));
            assertEquals(messages[i], reply.getString("msg"));
        }
    }

    @Test
    public void shareImageReportsWeChatsAnswer() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = BaseApiTest.serveImage(requests);
        try {
            wxApi.shareImage(new JSONObject().put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png")
                    .put("scene", SendMessageToWX.Req.WXSceneSession), replies::add);
        } finally {
            // The server can stop right after shareImage returns because the download is already
            // done by then, as the one recorded request shows.
            server.stop(0);
        }
        assertEquals(List.of("/a.png"), requests);
        assertTrue(sentToWeChat().getString("_wxapi_basereq_transaction").startsWith("img"));

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        answer(resp);

        JSONObject reply = new JSONObject(replies.get(0));
        assertEquals(0, reply.getInt("errCode"));
        // A share answer gets its own message, unlike a login answer.
        assertEquals("分享返回", reply.getString("msg"));
    }

    @Test
    public void weChatsRequestClosesTheActivity() {
        // A request from WeChat, rather than a response, also closes the activity; no handler is
        // involved.
        Bundle bundle = new Bundle();
        new LaunchFromWX.Req().toBundle(bundle);
        assertTrue(deliver("weixin://sendreq?appid=test", bundle).isFinishing());
    }
}
