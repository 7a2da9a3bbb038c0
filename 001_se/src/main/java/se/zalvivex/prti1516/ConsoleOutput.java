/*
 * Sends event-sink output to standard output through one lazily created shared instance. Info text
 * is printed without a newline, while messages and objects get one and are skipped when null.
 * flush does nothing.
 */
package se.zalvivex.prti1516;

class ConsoleOutput implements se.zalvivex.prti1516.EventSink {
    private static ConsoleOutput instance = null;

    static ConsoleOutput getInstance() {
        if (instance == null) {
            instance = new ConsoleOutput();
        }
        return instance;
    }

    public void logInfo(String event) {
        System.out.print(event);
    }

    public void logMessage(String event) {
        if (event != null) System.out.println(event);
    }

    public void logObject(Object event) {
        if (event != null) System.out.println(event);
    }

    public void flush() {
    }
}
