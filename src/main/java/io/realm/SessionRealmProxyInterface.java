/*
 * Declares paired get and set accessors for a session record: a String guid, a Long timestamp,
 * city and task identifiers, object recognition details, a RealmList of LineField values, a sync
 * flag and an uploaded id.
 */
package io.realm;

import info.daltadex.app.models.LineField;

public interface SessionRealmProxyInterface {

    public String realmGet$guid();

    public void realmSet$guid(String value);

    public Long realmGet$timestamp();

    public void realmSet$timestamp(Long value);

    /**
     * The identifier fields use boxed Integer, so each can hold null, unlike the primitive boolean
     * flags.
     */
    public Integer realmGet$city_id();

    public void realmSet$city_id(Integer value);

    public Integer realmGet$task_id();

    public void realmSet$task_id(Integer value);

    public Integer realmGet$task_template_id();

    public void realmSet$task_template_id(Integer value);

    public Integer realmGet$task_object_type_id();

    public void realmSet$task_object_type_id(Integer value);

    public Integer realmGet$task_object_id();

    public void realmSet$task_object_id(Integer value);

    public boolean realmGet$object_recognized();

    public void realmSet$object_recognized(boolean value);

    /**
     * Free-text name and address strings sit alongside the object_recognized flag.
     */
    public String realmGet$unrecognized_object_name();

    public void realmSet$unrecognized_object_name(String value);

    public String realmGet$unrecognized_object_address();

    public void realmSet$unrecognized_object_address(String value);

    public RealmList<LineField> realmGet$dynamic_field_values();

    public void realmSet$dynamic_field_values(RealmList<LineField> value);

    public boolean realmGet$sync();

    public void realmSet$sync(boolean value);

    /**
     * uploadedId is a nullable Integer, kept apart from the String guid.
     */
    public Integer realmGet$uploadedId();

    public void realmSet$uploadedId(Integer value);
}
