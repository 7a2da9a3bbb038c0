// Stand-in for JNative (no registry serves it): only the members this code uses, handing on to JNA.
package org.xvolks.jnative;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;

import org.xvolks.jnative.exceptions.NativeException;

import com.sun.jna.Function;
import com.sun.jna.NativeLibrary;

/**
 * One call of a function that a shared library exports, with string parameters set by position.
 */
public class JNative {
    private final Function function;
    private final TreeMap<Integer, String> parameters = new TreeMap<Integer, String>();
    private Type retType;
    private Object retVal;

    /**
     * Finds the function in the library named libName: a library already loaded (System.load)
     * whose file is libName or lib+libName with an extension, else the library JNA finds by name.
     */
    public JNative(String libName, String functionName) throws NativeException {
        try {
            function = NativeLibrary.getInstance(loadedPath(libName)).getFunction(functionName);
        } catch (UnsatisfiedLinkError e) {
            throw new NativeException(e.getMessage());
        }
    }

    private static String loadedPath(String libName) {
        try {
            for (String line : Files.readAllLines(Paths.get("/proc/self/maps"))) {
                int start = line.indexOf('/');
                String file = line.substring(line.lastIndexOf('/') + 1);
                if (start >= 0 && (file.startsWith(libName + ".") || file.startsWith("lib" + libName + "."))) {
                    return line.substring(start);
                }
            }
        } catch (IOException e) {
            // no process map on this system: JNA searches by name
        }
        return libName;
    }

    public void setRetVal(Type type) throws NativeException, IllegalAccessException {
        retType = type;
    }

    public void setParameter(int pos, String value) throws IllegalAccessException {
        parameters.put(pos, value);
    }

    /**
     * Calls the function with the parameters in position order; a position never set is passed
     * as a null pointer.
     */
    public void invoke() throws NativeException, IllegalAccessException {
        Object[] args = new Object[parameters.isEmpty() ? 0 : parameters.lastKey() + 1];
        for (Integer pos : parameters.keySet()) {
            args[pos] = parameters.get(pos);
        }
        retVal = function.invoke(retType.javaType, args);
    }

    public String getRetVal() throws IllegalAccessException {
        return retVal == null ? null : retVal.toString();
    }

    /** Releases this call: its parameters and return value. */
    public void dispose() {
        parameters.clear();
        retVal = null;
    }
}
