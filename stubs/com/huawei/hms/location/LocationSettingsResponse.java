// Stand-in for Huawei HMS LocationSettingsResponse (carries nothing the app reads).
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
