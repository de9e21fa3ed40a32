package info.daltadex.app.models;

/**
 * Reply to an SMS code request; lifetime is the code's validity in seconds.
 */
public class SmsResponse {

    /**
     * A string: parse it before counting down.
     */
    private String lifetime;

    public String getLifetime() {
        return lifetime;
    }
}
