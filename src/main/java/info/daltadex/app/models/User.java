package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Login request and reply: the phone as login, the SMS code as password; the reply carries the
 * token and the user's city.
 */
public class User {

    private String login;
    /**
     * Write-only here: sent with the request, never read back.
     */
    private String password;
    /**
     * The JSON key is fixed by the annotation, so the field can be renamed.
     */
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("city_id")
    private Integer cityId;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Integer getCityId() {
        return cityId;
    }
}
