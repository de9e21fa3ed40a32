/*
 * Plain holder for three int values (fastest interval, interval and priority), each 0 until its
 * setter is called.
 */
package info.daltadex.location;

public class LocationRequestSettings {
    private int fastestInterval;
    private int interval;
    private int priority;

    public void setFastestInterval(int fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getFastestInterval() {
        return fastestInterval;
    }

    public int getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }
}
