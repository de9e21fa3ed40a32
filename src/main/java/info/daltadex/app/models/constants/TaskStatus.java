/*
 * String constants naming four task states, each equal to its own name.
 */
package info.daltadex.app.models.constants;

public interface TaskStatus {
    String EXPIRED = "EXPIRED";
    String DONE = "DONE";
    String TODAY = "TODAY";
    String FUTURE = "FUTURE";
}
