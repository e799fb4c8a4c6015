/* Stand-in for the HMS game service: its set-up, which the anti-addiction rules need. It never ends
 * a session by itself, so the AntiAddictionCallback is only kept. */
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        Log.i("JosApps", "init");
        return JosApps.answer(null);
    }
}
