/*
 * Holds a stored location record with name, address, city, type and coordinates. Its distance
 * value is never persisted and stays null until setDistance is called.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Because this class sits in this package, an unqualified Object anywhere in the package means
 * this type, not java.lang.Object.
 */
public class Object extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private Integer city_id;
    private String address;
    private Float latitude;
    private Float longitude;
    private Boolean archived;
    private Integer task_object_type_id;

    @Ignore
    private Float distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getAddress() {
        return address;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongtitude() {
        return longitude;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Integer getTask_object_type_id() {
        return task_object_type_id;
    }
}
