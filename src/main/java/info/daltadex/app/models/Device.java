/*
 * Plain description of a device, with its identifier, platform, push token, model, platform
 * version and a debug flag. Each value has a getter and a setter. The constructor sets nothing, so
 * every field reads null until it is assigned.
 */
package info.daltadex.app.models;

public class Device {

    /**
     * Each field is an object type, so null means "not set", including debug as a boxed Boolean.
     */
    private String identifier, platform, push_token, model, platform_version;
    private Boolean debug;

    public Device() {

    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlatform_version() {
        return platform_version;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

}
