/*
 * Static front end holding one current sink. At class load the system property "verbose" picks the
 * console sink if true, or NullLogger otherwise. Each switch closes the old sink before installing
 * the new one.
 */
package se.zalvivex.prti1516.logger;

import java.io.IOException;

public class Log {

    private static LogSink sink;

    static {
        if (Boolean.getBoolean("verbose")) {
            sink = ConsoleLogger.getInstance();
        } else {
            sink = NullLogger.getInstance();
        }        
    }

    public static void resetToDefault() {
        sink.close();
        sink = NullLogger.getInstance();
    }

    public static void useConsole() {
        sink.close();
        sink = ConsoleLogger.getInstance();
    }

    public static void setFile(String filename) {
        try {
            // The new file is opened before the old sink is closed, so a failure to open leaves
            // the previous sink in place and only prints the exception.
            FileLogger fileLogger = new FileLogger(filename);
            sink.close();
            sink = fileLogger;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void log(Object o) {
        sink.write(o);
    }

    public static void logText(String string) {
        sink.write(string);
    }

}
