// Stand-in for Huawei HMS LocationRequest.
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // The client takes every enabled provider and paces fixes by the fastest interval only.
    public void setInterval(long interval) {
    }

    /**
     * Priority is ignored here, unlike in HMS.
     */
    public void setPriority(int priority) {
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    long getFastestInterval() {
        return fastestInterval;
    }
}
