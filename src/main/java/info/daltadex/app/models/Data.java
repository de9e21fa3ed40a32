/*
 * Holds one payload of lists of object types, cities, objects, task templates, tasks, items and
 * announcements, plus a last_modified value. Each getter returns the list held in the field
 * itself, so a caller's changes show up for every other reader. A list that was never filled is
 * null, not empty, so callers must check for null before iterating.
 */
package info.daltadex.app.models;

import java.util.ArrayList;

public class Data {

    private ArrayList<ObjectType> object_types;
    private ArrayList<City> cities;
    private ArrayList<Object> objects;
    private ArrayList<Template> task_templates;
    private ArrayList<Task> tasks;
    private Long last_modified;
    private ArrayList<Product> items;
    private ArrayList<Announcement> announcements;

    public ArrayList<ObjectType> getObject_types() {
        return object_types;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public ArrayList<Object> getObjects() {
        return objects;
    }

    public ArrayList<Template> getTask_templates() {
        return task_templates;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public Long getLast_modified() {
        return last_modified;
    }

    public ArrayList<Product> getItems() {
        return items;
    }

    public ArrayList<Announcement> getAnnouncements() {
        return announcements;
    }

}
