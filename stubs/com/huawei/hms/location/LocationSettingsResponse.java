// Stand-in for Huawei HMS LocationSettingsResponse.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
