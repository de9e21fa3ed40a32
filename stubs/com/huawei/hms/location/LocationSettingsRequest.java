// Stand-in for Huawei HMS LocationSettingsRequest.
package com.huawei.hms.location;

public class LocationSettingsRequest {

    public static class Builder {
        /**
         * The request is ignored; HMS checks settings against it.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
