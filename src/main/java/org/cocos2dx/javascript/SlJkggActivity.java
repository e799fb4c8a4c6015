package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvalix.ldblapk.huawei.R;
import com.ralroNex.shenlan.adsManager.SplashActivity;

public class SlJkggActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sl_jkgglayout);
        // Show this screen for four seconds, then move on to the splash screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SlJkggActivity.this,SplashActivity.class));
                // Finishing drops this screen from the back stack, so pressing back on the splash
                // screen never returns here.
                finish();
            }
        },4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing this screen before the four seconds end cancels the move to the splash screen.
        handler.removeCallbacksAndMessages(null);
    }
}
