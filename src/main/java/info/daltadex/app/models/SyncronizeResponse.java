/*
 * Gson target for one item of a synchronization response. It has getters only, since Gson fills
 * the private fields by reflection, and its boxed types leave any key absent from the JSON as
 * null.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

public class SyncronizeResponse {
    private Integer id;
    @SerializedName("uploaded_id")
    private Integer uploadedId;
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("upload_state")
    private String uploadState;
    @SerializedName("response_message")
    private String responseMessage;

    public Integer getId() {
        return id;
    }

    public Integer getUploadedId() {
        return uploadedId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getUploadState() {
        return uploadState;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
