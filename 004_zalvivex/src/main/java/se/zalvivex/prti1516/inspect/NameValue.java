/*
 * Immutable pair of strings, set once in the constructor and read through final getters.
 */
package se.zalvivex.prti1516.inspect;

/**
 * 
 * A name and value pair
 *
 */
public class NameValue {
    private final String name;
    private final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
