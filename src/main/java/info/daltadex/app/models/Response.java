package info.daltadex.app.models;

/**
 * Envelope of every server reply: the success flag, the data on success, the error messages
 * otherwise.
 */
public class Response<T> {

    /**
     * False also when the reply lacks the flag; check it before using getData.
     */
    private boolean success;
    private T data;
    /**
     * Read these only when isSuccess is false.
     */
    private Errors errors;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public Errors getErrors() {
        return errors;
    }
}
