/*
 * String keys kept as shared constants, so every user refers to the same names.
 */
package info.daltadex.app.helpers;

public interface Extras {
    String LINE_FIELD_ID = "LINE_FIELD_ID";
    String GET_MESSAGES = "GET_MESSAGES";
}
