/*
 * Declares paired get and set accessors for a product's id, name, article, barcode, linked File
 * photo, description and archived flag.
 */
package io.realm;

import info.daltadex.app.models.File;

public interface ProductRealmProxyInterface {

    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$article();

    public void realmSet$article(String value);

    public String realmGet$barcode();

    public void realmSet$barcode(String value);

    public File realmGet$photo();

    public void realmSet$photo(File value);

    public String realmGet$description();

    public void realmSet$description(String value);

    /**
     * The archived flag is a primitive boolean, so it cannot be null, unlike the String fields.
     */
    public boolean realmGet$archived();

    public void realmSet$archived(boolean value);
}
