/* Stand-in for the HMS game service (JOS), a game's server: it answers every call at once, and
 * fails the next calls with the statuses that a test's own call chose, one each. */
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayDeque;

public class JosApps {
    private static final ArrayDeque<Status> nextFailures = new ArrayDeque<>();

    public static void failNextCalls(int... statusCodes) {
        for (int statusCode : statusCodes) {
            nextFailures.add(new Status(statusCode));
        }
    }

    /** The answer of the game service's next call. */
    public static <T> Task<T> answer(T result) {
        return Task.answer(result, nextFailures.poll());
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
