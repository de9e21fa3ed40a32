// Stand-in for Huawei HMS LocationCallback; the Huawei library is not available here.
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
