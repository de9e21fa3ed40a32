/*
 * Measures distance with Android's Location and flags a position as fake when it lies at or beyond
 * the object radius scaled by the stored location coefficient.
 */
package info.daltadex.app.mvp.models;

import android.location.Location;

public class LocationModelProd implements LocationModel {
    @Override
    public float getDistance(float latitude1, float longitude1, float latitude2, float longitude2) {
        Location locationObject = new Location("object");
        locationObject.setLatitude(latitude2);
        locationObject.setLongitude(longitude2);

        Location locationSelf = new Location("user");
        locationSelf.setLongitude(longitude1);
        locationSelf.setLatitude(latitude1);

        return locationObject.distanceTo(locationSelf);
    }

    @Override
    public boolean isFakeLocation(final float distance, final float objectRadius) {
        SettingsModel settingsModel = new SettingsModelProd();
        // Example: radius 100 and coefficient 1.5 give a threshold of 150; a distance of 150 or
        // more is fake, 149 is not.
        return (distance >= objectRadius * settingsModel.getLocationKoeff());
    }
}
