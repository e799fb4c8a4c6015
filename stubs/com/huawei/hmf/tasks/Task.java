/* Stand-in for the HMS task API: a task that has already ended, whose listeners run as they are added. */
package com.huawei.hmf.tasks;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failure(Exception exception) {
        return new Task<>(null, exception);
    }

    /** Succeeds with the result, or fails with an ApiException of the failure status when there is one. */
    public static <T> Task<T> answer(T result, Status failure) {
        return failure == null ? success(result) : failure(new ApiException(failure));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
