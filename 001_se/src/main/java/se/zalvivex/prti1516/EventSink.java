/*
 * Declares text, message and object logging, plus flush, for an event consumer.
 */
package se.zalvivex.prti1516;

interface EventSink {
    void logInfo (String text);
    void logMessage (String text);
    void logObject (Object object);
    void flush ();

}
