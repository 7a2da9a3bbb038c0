// Stand-in for JNative (no registry serves it): only the members this code uses.
package org.xvolks.jnative;

/**
 * The type of a native function's return value.
 */
public enum Type {
    /** A char* return value, read as a string. */
    STRING(String.class);

    final Class<?> javaType;

    Type(Class<?> javaType) {
        this.javaType = javaType;
    }
}
