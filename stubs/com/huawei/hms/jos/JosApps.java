/* Stand-in for the HMS game service (JOS), a game's server: it answers every call at once, and
 * fails the next call with the status that a test's own call chose. */
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.client.Status;

public class JosApps {
    private static Status nextFailure;

    public static void failNextCall(int statusCode) {
        nextFailure = new Status(statusCode);
    }

    /** The answer of the game service's next call. */
    public static <T> Task<T> answer(T result) {
        Status failure = nextFailure;
        nextFailure = null;
        return Task.answer(result, failure);
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
