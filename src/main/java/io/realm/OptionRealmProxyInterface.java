/*
 * Declares paired read and write accessors for an option's integer id, text and integer position.
 */
package io.realm;

public interface OptionRealmProxyInterface {

    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$option();

    public void realmSet$option(String value);

    public int realmGet$position();

    public void realmSet$position(int value);
}
