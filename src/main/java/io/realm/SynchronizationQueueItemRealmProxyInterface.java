package io.realm;

/**
 * Accessors for one synchronization queue item; parent_guid holds the guid of the owning session
 * or line as a string, not an object link.
 */
public interface SynchronizationQueueItemRealmProxyInterface {

    public String realmGet$guid();

    public void realmSet$guid(String value);

    public String realmGet$parent_guid();

    public void realmSet$parent_guid(String value);

    public String realmGet$auth_token();

    public void realmSet$auth_token(String value);

    public String realmGet$data_type();

    public void realmSet$data_type(String value);

    /**
     * Both creation_date and sync are boxed, so they may read as null.
     */
    public Long realmGet$creation_date();

    public void realmSet$creation_date(Long value);

    public String realmGet$payloadString();

    public void realmSet$payloadString(String value);

    public Boolean realmGet$sync();

    public void realmSet$sync(Boolean value);
}
