package info.daltadex.app.models;

/**
 * A hint shown in a list; type is one of the UsageDescriptionTypes.
 */
public class UsageDescription {

    /**
     * Set once in the constructor; the list picks how to show the hint by this value.
     */
    private final int type;
    private final String text;

    public UsageDescription(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
