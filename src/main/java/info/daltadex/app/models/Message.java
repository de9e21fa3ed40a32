/*
 * Holds one message stored in Realm under its integer id and read from JSON. The sent time is kept
 * as the raw string, and the sender and source ids are nullable numbers. A linked Source record
 * rides alongside the source id and type. Only id and text have setters here.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Message extends RealmObject {

    @PrimaryKey
    private int id;
    private String text;
    @SerializedName("sent_at")
    private String sentAt;
    @SerializedName("user_id")
    private Integer userId;
    /**
     * Boxed, so it is null when the JSON lacks it; unboxing callers must check.
     */
    private Boolean viewed;
    @SerializedName("source_id")
    private Integer sourceId;
    @SerializedName("source_type")
    private String sourceType;
    private Source source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSentAt() {
        return sentAt;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Source getSource() {
        return source;
    }
}
