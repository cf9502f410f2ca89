/*
 * Event payload holding one integer count, readable by field or getter.
 */
package app.home.data;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
