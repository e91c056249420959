/*
 * Receives callbacks from the WeChat OpenSDK and passes them on to the rest of the app. onCreate
 * and onNewIntent hand each delivered intent to an IWXAPI built with the app id, which calls back
 * onReq or onResp. A request carrying extension info is wrapped as JSON, reported to
 * UzWx.miniToApp when that is set, and used to start EntranceActivity. A response is broadcast
 * within the package under an action ending in .weixinshare, and then the activity finishes.
 */
package com.callario.paopao.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        String appId=Util.getAppId(getApplicationContext());
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);

    }



    @Override
    public void onReq(BaseReq req) {
        if (req != null) {
            try {
                // Only ShowMessageFromWX requests carrying a WXAppExtendObject are handled. Any
                // other request fails a cast, and the activity finishes without starting the app.
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                if (showReq != null) {
                    WXMediaMessage wxMsg = showReq.message;
                    WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                    String extInfo = obj.extInfo;
                    // Wrapped as {"app_params": extInfo}. In org.json, putting a null extInfo
                    // removes the key, which leaves an empty object.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("app_params", extInfo);
                    // The listener is notified only when one is registered; the app is launched
                    // either way.
                    if (UzWx.miniToApp!=null) {
                        UzWx.miniToApp.success(jsonObject, false);
                    }
                    startMyActivity(jsonObject);

                    finish();
                }
            } catch (Exception e) {
                finish();
            }
        }
    }


    /**
     * Starts EntranceActivity the way a launcher would. SINGLE_TOP delivers the intent to an
     * existing top instance instead of creating another. The extra holds the JSON text, for
     * example {"app_params":"x"}.
     */
    private void startMyActivity(JSONObject result) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this, EntranceActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("wx_arguments", result.toString());
        startActivity(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent =new Intent();
        intent.putExtra("errCode",resp.errCode);
        intent.putExtra("type",resp.getType());
        intent.putExtra("msg",resp.errStr);
        // An auth response carries a login code; a mini-program launch response carries extMsg.
        if(resp.getType()==ConstantsAPI.COMMAND_SENDAUTH){
            intent.putExtra("code", ((SendAuth.Resp)resp).code);
        }else if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            intent.putExtra("extMsg", ((WXLaunchMiniProgram.Resp) resp).extMsg);
        }
        // The action is the package name plus .weixinshare, and setPackage limits delivery to
        // receivers in this app. errCode, type and msg are always included.
        intent.setAction(this.getPackageName() + ".weixinshare");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        // The switch only logs the outcome. Every case then reaches finish, so the activity closes
        // after any response.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.v(TAG, "发送成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v(TAG, "发送取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.v(TAG, "发送被拒绝");
                break;
            default:
                Log.v(TAG, "发送返回");
                break;
        }
        finish();
    }
}
