/*
 * Plain holder for three strings. The constructor sets them once, but they stay public mutable
 * fields alongside their getters.
 */
package app.store.data;

public class StringTriple {
    public String first;
    public String second;
    public String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
