/* Stand-in for the Cocos2d-x engine's Activity: its content is the place of the game's view,
 * so views added with addContentView sit over it. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        setContentView(gameView);
    }

    /** The engine runs script calls on its GL thread; the stand-in has none and uses the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
