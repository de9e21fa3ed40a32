/*
 * Contract for measuring distance between two coordinates and flagging a location as fake.
 */
package info.daltadex.app.mvp.models;

public interface LocationModel {
    float getDistance(float latitude1, float longitude1, float latitude2, float longitude2);

    boolean isFakeLocation(float distance, float objectRadius);
}
