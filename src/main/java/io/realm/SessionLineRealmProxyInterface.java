/*
 * Declares get and set pairs for a session line's guid, its parent's guid, a RealmList of
 * ValueField entries and a sync flag.
 */
package io.realm;

import info.daltadex.app.models.ValueField;

public interface SessionLineRealmProxyInterface {

    public String realmGet$guid();

    public void realmSet$guid(String value);

    /**
     * The parent is referenced by a String value rather than by a linked object.
     */
    public String realmGet$parent_guid();

    public void realmSet$parent_guid(String value);

    public RealmList<ValueField> realmGet$dynamic_field_values();

    public void realmSet$dynamic_field_values(RealmList<ValueField> value);

    public boolean realmGet$sync();

    public void realmSet$sync(boolean value);
}
