/*
 * Stores a product keyed by id with barcode, article, name, description, an archived flag and a
 * linked File for its photo. All of these are persisted in Realm and reached through plain getters
 * and setters.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Product extends RealmObject {

    @PrimaryKey
    private int id;
    private String barcode;
    private String article;
    private String name;
    private String description;
    /**
     * Primitive, so it reads false for any product whose source data omits it; setArchived stores
     * its hide argument here.
     */
    private boolean archived;

    /**
     * File resolves to this package's model type, as no import names another File.
     */
    private File photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean hide) {
        this.archived = hide;
    }

    public File getPhoto() {
        return photo;
    }

    public void setPhoto(File photo) {
        this.photo = photo;
    }
}
