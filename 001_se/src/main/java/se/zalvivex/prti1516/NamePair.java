/*
 * Immutable pairing of a name string with a value string, set once by the package-private
 * constructor and read through two getters.
 */
package se.zalvivex.prti1516;

/**
 * Holds an immutable name/value pair.
 */
public class NamePair {
    private final String name;
    private final String value;

    NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    final String getName() {
        return name;
    }

    final String getValue() {
        return value;
    }
}
