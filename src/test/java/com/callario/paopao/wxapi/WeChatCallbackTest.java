/*
 * Simulates the SDK delivering responses and requests to WXEntryActivity and WXPayEntryActivity. A
 * BaseResp or BaseReq is written into a Bundle, MMessageActV2.send builds and starts the intent,
 * and that recorded intent is used to create the activity. Each test then expects the activity to
 * be finishing and reads what it left in the shadow Application: the last broadcast, the next
 * started activity, or the result kept on the UzWx listener.
 */
package com.callario.paopao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays WeChat: the SDK itself builds the intent that starts the activity. */
    private Activity fromWeChat(Class<? extends Activity> cls, Bundle bundle) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = cls.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts the intent on the Application and Robolectric only records it.
        // getNextStartedActivity takes it back, so the activity is created with exactly the extras
        // the SDK put in. Only create runs, so the handling and the finish must happen in
        // onCreate.
        return Robolectric.buildActivity(cls, shadowOf(app).getNextStartedActivity()).create().get();
    }

    private Activity respond(Class<? extends Activity> cls, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return fromWeChat(cls, bundle);
    }

    private Activity request(BaseReq req) {
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        return fromWeChat(WXEntryActivity.class, bundle);
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts are kept in sending order, so the last one comes from the newest activity.
        // With none sent, get throws.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void loginAndMiniProgramResponsesAreBroadcast() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "login-code";
        // Login arrives as type 1 with its code. Action and package limit the broadcast to
        // receivers in this app.
        assertTrue(respond(WXEntryActivity.class, auth).isFinishing());
        Intent intent = lastBroadcast();
        assertEquals("com.callario.paopao.weixinshare", intent.getAction());
        assertEquals("com.callario.paopao", intent.getPackage());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("login-code", intent.getStringExtra("code"));

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "from mini program";
        // A second response in the same test. lastBroadcast now returns its broadcast, which
        // carries the mini program's extMsg.
        respond(WXEntryActivity.class, mini);
        assertEquals("from mini program", lastBroadcast().getStringExtra("extMsg"));
    }

    @Test
    public void cancelledShareIsStillBroadcast() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A cancel is not filtered out: its error code, and its text under msg, are still
        // broadcast.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        assertTrue(respond(WXEntryActivity.class, resp).isFinishing());
        Intent intent = lastBroadcast();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, intent.getIntExtra("errCode", 0));
        assertEquals("cancelled", intent.getStringExtra("msg"));
    }

    @Test
    public void miniProgramOpensTheApp() throws Exception {
        // The page's listener must be in place first. Its result field is only set by success,
        // which is how the activity's answer is read back.
        UzWx.miniToApp = new UZModuleContext("{}");
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "page=1";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(ext);
        // extInfo reaches two places: the listener as app_params, and the EntranceActivity the
        // activity starts, inside the wx_arguments JSON.
        assertTrue(request(req).isFinishing());
        assertEquals("page=1", UzWx.miniToApp.result.getString("app_params"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("page=1", new JSONObject(started.getStringExtra("wx_arguments")).getString("app_params"));
    }

    @Test
    public void otherRequestIsDropped() {
        assertTrue(request(new GetMessageFromWX.Req()).isFinishing());
        // fromWeChat already took the SDK's intent, so null here means the activity started
        // nothing for this request kind.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void payResultIsBroadcast() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        // Pay results go through WXPayEntryActivity under a separate weixinpay action.
        assertTrue(respond(WXPayEntryActivity.class, resp).isFinishing());
        Intent intent = lastBroadcast();
        assertEquals("com.callario.paopao.weixinpay", intent.getAction());
        assertEquals(BaseResp.ErrCode.ERR_COMM, intent.getIntExtra("errCode", 0));
    }
}
