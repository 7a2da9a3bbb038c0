/*
 * Log sink that prints each non-null message on its own line to standard output. Null is ignored
 * and close does nothing, so the one shared instance stays usable after Log closes it when
 * switching sinks.
 */
package se.zalvivex.prti1516.logger;

class ConsoleLogger implements LogSink {

    private static ConsoleLogger instance = null;

    static ConsoleLogger getInstance() {
        if (instance == null) {
            instance = new ConsoleLogger();
        }
        return instance;
    }

    public void write(String string) {
        if (string != null) {
            System.out.println(string);
        }
    }

    public void write(Object o) {
        if (o != null) {
            System.out.println(o);
        }
    }

    public void close() {
        // there is nothing to do here
    }

}
