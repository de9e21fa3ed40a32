// Stand-in for Huawei hmf tasks' OnFailureListener; the Huawei library is not available here.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
