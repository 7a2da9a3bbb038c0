/*
 * Output target used by Log: write a string or an object, then close when replaced.
 */
package se.zalvivex.prti1516.logger;

interface LogSink {

    public abstract void write(String message);

    public abstract void write(Object message);

    public abstract void close();

}
