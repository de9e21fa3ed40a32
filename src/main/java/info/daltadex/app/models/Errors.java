package info.daltadex.app.models;

import java.util.List;

/**
 * Error messages of a failed server reply.
 */
public class Errors {

    /**
     * No setter here; stays null unless the reply fills it.
     */
    private List<String> errors;

    public List<String> getErrors() {
        return errors;
    }
}
