/*
 * Connects the ad manager and myHuaweiSdk to the game's script. Their results become script calls
 * run on the GL thread, and activity results go back to the SDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.ralroNex.shenlan.adsManager.adsManager;
import com.ralroNex.shenlan.adsManager.myAdCallBack;
import com.ralroNex.shenlan.callback.mySdkCallback;
import com.ralroNex.shenlan.common.myHuaweiSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's screen. It sets the ads and the HMS account, game service and payment going, and
 * hands their results to the game's script.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsManager.getInstance().initInActivity(this, new myAdCallBack() {
            @Override
            public void onResult(int code) {
                evalScript("adsManager.onResult(" + code + ")");
            }
        });
        myHuaweiSdk sdk = myHuaweiSdk.getInstance();
        sdk.setRootActivity(this);
        // The root activity and callback are set before huaweiinit and huaweisignIn, so they are
        // in place for whatever those calls start.
        sdk.setCallBack(new mySdkCallback() {
            @Override
            public void onPaySuccess(String developerPayload) {
                // JSONObject.quote turns the payload into a quoted, escaped string literal, so
                // quotes or backslashes in it cannot break the script call.
                evalScript("myHuaweiSdk.onPaySuccess(" + JSONObject.quote(developerPayload) + ")");
            }
        });
        sdk.huaweiinit();
        sdk.huaweisignIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, including those of the sign-in screen (request code 3000 in
        // AccountTest) and the pay screen.
        myHuaweiSdk.getInstance().setResult(requestCode, resultCode, data);
    }

    private void evalScript(final String script) {
        // The script is posted to the GL thread with runOnGLThread rather than run on the calling
        // thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
