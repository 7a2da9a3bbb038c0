// Stand-in for JNative (no registry serves it): only the members this code uses.
package org.xvolks.jnative.exceptions;

/**
 * A native library or function could not be found or called.
 */
public class NativeException extends Exception {
    public NativeException(String message) {
        super(message);
    }
}
