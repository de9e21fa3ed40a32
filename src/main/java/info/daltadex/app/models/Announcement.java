/*
 * Holds one announcement with an id and a body text, read through getBody.
 */
package info.daltadex.app.models;

public class Announcement  {

    private String body;
    private Integer id;

    public String getBody() {
        return body;
    }
}
