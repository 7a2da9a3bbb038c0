/*
 * Builds the RTI ambassador adapter: it joins command-line arguments into a newline-separated
 * string, sets the thread's context class loader when it has none, obtains an IEEE 1516e
 * RTIambassador through the factory, and wraps it with a StaticTimeMapper. With verbose on, it
 * prints the environment, system properties and each step, and prints stack traces of failures
 * before rethrowing them.
 */
package se.zalvivex.prti1516;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class TweakedHelper {

    static RTIambassadorDLCAdapter createRTIambassador(boolean verbose, String[] args)
            throws RTIinternalError, Throwable {

        try {
            if (verbose) {
                System.out.println("Attempting to instantiate RTIambassador");
                printPropertiesAndEnv();
            }
            // For args {"a","b"} the result is "a\nb\n"; with no arguments it is the empty string.
            String lsdString = buildLsd(args, verbose);

            if (verbose) {
                System.out.println("Getting RTIambassador");
            }
            // Set before the factory lookup, and it stays set for the whole JVM after this
            // returns.
            System.setProperty("se.zalvivex.prti1516e.adapterDescription", "IEEE 1516-2000 DLC / C++");
            // Runs before the factory lookup so that a thread with no context class loader gets
            // the system one first.
            setContextClassLoader();
            RtiFactory rtiFactory = RtiFactoryFactory.getRtiFactory();
            RTIambassador rtiAmbassador = rtiFactory.getRtiAmbassador();

            if (verbose) {
                System.out.println("Creating adapter");
            }
            // Both catch blocks below pass on the same exception unchanged, printing its trace
            // only in verbose mode.
            return new RTIambassadorDLCAdapter(rtiAmbassador, new StaticTimeMapper(), lsdString);
        } catch (RTIinternalError e) {
            if (verbose) {
                e.printStackTrace();
            }
            throw e;
        } catch (Throwable e) {
            if (verbose) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    private static String buildLsd(String[] args, boolean verbose) {
        if (verbose) {
            System.out.println("Parsing " + args.length + " arguments");
        }

        StringBuilder lsd = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            lsd.append(arg);
            lsd.append('\n');
            if (verbose) {
                System.out.println("Arg: " + arg);
            }
        }

        return lsd.toString();
    }

    private static void setContextClassLoader() {
        // Fall back to the system class loader when the thread has no context class loader
        if (Thread.currentThread().getContextClassLoader() == null) {
            ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
            Thread.currentThread().setContextClassLoader(systemClassLoader);
        }
    }

    private static void printPropertiesAndEnv() {
        // Environment variables
        Map<String, String> env = System.getenv();
        SortedMap<String, String> sortedEnv = new TreeMap<>(env);
        for (Map.Entry<String, String> variable : sortedEnv.entrySet()) {
            System.out.println(variable.getKey() + " = " + variable.getValue());
        }

        // System Properties
        Properties properties = new Properties();
        Properties systemProperties = System.getProperties();
        // Properties is a Hashtable that locks on itself, so copying while holding that lock takes
        // one consistent snapshot even if other threads set properties.
        synchronized (systemProperties) {
            properties.putAll(systemProperties);
        }
        // Sorts the copied keys so properties print in their natural order.
        SortedSet sortedProperties = new TreeSet<>(properties.keySet());
        for (Object name: sortedProperties) {
            System.out.println(name + " = " + properties.getProperty((String) name));
        }
    }
}
