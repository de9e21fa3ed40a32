package info.daltadex.app.models;

/**
 * Header row of a task group in the task list; id is the group code.
 */
public class ExpandingGroupTask {

    private final String name;
    private final String id;
    /**
     * False until set; whether the group's tasks are shown under this header.
     */
    private boolean expand;

    public ExpandingGroupTask(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
