// Stand-in for Huawei hmf tasks' OnSuccessListener; the Huawei library is not available here.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
