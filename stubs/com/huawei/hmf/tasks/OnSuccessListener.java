/* Stand-in for the HMS task API: the success listener of a Task. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
