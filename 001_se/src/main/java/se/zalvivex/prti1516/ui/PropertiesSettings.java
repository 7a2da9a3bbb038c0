/*
 * Holds the LRC settings edited in the UI and reads and writes them as a java.util.Properties
 * file. Each value lives in a typed field, read and changed through getters and setters. loadFile
 * replaces the fields from a file after checking its product type. saveFile copies the fields back
 * into the Properties object and stores it. Both call fireChanged from Settings only after every
 * field has been assigned.
 */
package se.zalvivex.prti1516.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesSettings extends Settings {
    /**
     * Replaced by the last loaded file and written back whole by saveFile, so keys this class does
     * not know survive a load followed by a save.
     */
    private Properties properties = new Properties();

    /**
     * Values before any file is loaded. Keys missing from a loaded file take the defaults in
     * loadFile() instead, which differ for the fallback flags.
     */
    private String adapter = "All";
    private int tcpPortStart = 6000;
    private int tcpPortEnd = 6999;
    private boolean tcpFallback = true;
    private int udpPortStart = 5000;
    private int udpPortEnd = 5999;
    private boolean udpFallback = true;
    private int udpBufferSize = 16384;
    /**
     * Stored inverted as the nodns key; isDnsEnabled and setDnsEnabled flip it so callers work
     * with the positive sense.
     */
    private boolean noDns = false;
    private String savePath = "c:\\savedfed";

    private boolean multiThreaded = true;

    private int tcpBufferSize = 16384;

    private String timeFactoryClass =
        "se.zalvivex.prti1516.LogicalTimeFactoryDouble";
    private String intervalFactoryClass =
        "se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble";

    public String getAdapter() {
        return this.adapter;
    }

    public int getTcpPortStart() {
        return this.tcpPortStart;
    }

    public int getTcpPortEnd() {
        return this.tcpPortEnd;
    }

    public boolean getTcpFallback() {
        return this.tcpFallback;
    }

    public int getUdpPortStart() {
        return this.udpPortStart;
    }

    public int getUdpPortEnd() {
        return this.udpPortEnd;
    }

    public boolean getUdpFallback() {
        return this.udpFallback;
    }

    public int getUdpBufferSize() {
        return this.udpBufferSize;
    }

    public boolean isDnsEnabled() {
        return !this.noDns;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public boolean isMultiThreaded() {
        return this.multiThreaded;
    }

    public int getTcpBufferSize() {
        return this.tcpBufferSize;
    }

    public String getTimeFactoryClass() {
        return this.timeFactoryClass;
    }

    public String getIntervalFactoryClass() {
        return this.intervalFactoryClass;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }

    public void setTcpPortStart(int tcpPortStart) {
        this.tcpPortStart = tcpPortStart;
    }

    public void setTcpPortEnd(int tcpPortEnd) {
        this.tcpPortEnd = tcpPortEnd;
    }

    public void setTcpFallback(boolean tcpFallback) {
        this.tcpFallback = tcpFallback;
    }

    public void setUdpPortStart(int udpPortStart) {
        this.udpPortStart = udpPortStart;
    }

    public void setUdpPortEnd(int udpPortEnd) {
        this.udpPortEnd = udpPortEnd;
    }

    public void setUdpFallback(boolean udpFallback) {
        this.udpFallback = udpFallback;
    }

    public void setUdpBufferSize(int udpBufferSize) {
        this.udpBufferSize = udpBufferSize;
    }

    public void setDnsEnabled(boolean dnsEnabled) {
        this.noDns = !dnsEnabled;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setMultiThreaded(boolean multiThreaded) {
        this.multiThreaded = multiThreaded;
    }

    public void setTcpBufferSize(int tcpBufferSize) {
        this.tcpBufferSize = tcpBufferSize;
    }

    public void setTimeFactoryClass(String timeFactoryClass) {
        this.timeFactoryClass = timeFactoryClass;
    }

    public void setIntervalFactoryClass(String intervalFactoryClass) {
        this.intervalFactoryClass = intervalFactoryClass;
    }

    /**
     * Written into every saved file; a loaded file must carry the same Product.type.
     */
    private final String productType = "pRTI 1516";
    private final String productVersion = "v2.2";

    /**
     * Reads the whole file into a fresh Properties and closes the stream before any check, so a
     * rejected file leaves no stream open.
     */
    void loadFile(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        Properties p = new Properties();
        try {
            p.load(in);
        } finally {
            in.close();
        }

        // A file with no Product.type key gets the expected value and is accepted; Product.version
        // is read but not checked.
        String type = p.getProperty("Product.type", this.productType);
        @SuppressWarnings("unused")
		String ver = p.getProperty("Product.version", this.productVersion);
        
        // Throws before any field or the stored Properties change, so a rejected file leaves the
        // current settings as they were.
        if (!type.equals(this.productType))
            throw new IOException(new StringBuffer().append("Incorrect product type: ").append(type).append(". Expected ").append(this.productType).append(",").toString());

        // From here each missing key falls back to a default. A non-numeric number makes
        // Integer.parseInt throw NumberFormatException, which leaves earlier fields updated and
        // fireChanged uncalled.
        this.properties = p;

        this.adapter = this.properties.getProperty("LRC.adapter", "All");
        this.tcpPortStart =
            Integer.parseInt(this.properties
                .getProperty("LRC.TCP.port-range.start", "6000"));
        this.tcpPortEnd =
            Integer.parseInt(this.properties
                .getProperty("LRC.TCP.port-range.end", "6999"));
        // Boolean.valueOf gives true only for "true" in any letter case; any other text, or a
        // missing key, reads as false.
        this.tcpFallback =
            Boolean.valueOf(this.properties
                .getProperty("LRC.TCP.port-range.allow-fallback", "false"))
                .booleanValue();
        this.tcpBufferSize =
            Integer.parseInt(this.properties
                .getProperty("LRC.TCP.buffer-size", "16384"));
        this.udpPortStart =
            Integer.parseInt(this.properties
                .getProperty("LRC.UDP.port-range.start", "5000"));
        this.udpPortEnd =
            Integer.parseInt(this.properties
                .getProperty("LRC.UDP.port-range.end", "5999"));
        this.udpFallback =
            Boolean.valueOf(this.properties
                .getProperty("LRC.UDP.port-range.allow-fallback", "false"))
                .booleanValue();
        this.udpBufferSize =
            Integer.parseInt(this.properties
                .getProperty("LRC.UDP.buffer-size", "16384"));
        this.noDns =
            Boolean.valueOf(this.properties.getProperty("nodns", "false"))
                .booleanValue();
        this.savePath =
            this.properties.getProperty("LRC.save-path", "c:\\savedfed");
        // Any process model other than Multi-threaded (compared ignoring case), such as the
        // Asynchronous that saveFile writes, selects the non-threaded mode.
        this.multiThreaded =
            this.properties.getProperty("LRC.process-model", "Multi-threaded").equalsIgnoreCase("Multi-threaded");
        this.timeFactoryClass =
            this.properties.getProperty(
                "LRC.time-factory-class",
                "se.zalvivex.prti1516.LogicalTimeFactoryDouble");
        this.intervalFactoryClass =
            this.properties.getProperty(
                "LRC.interval-factory-class",
                "se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble");

        this.fireChanged();
    }

    void saveFile(File file) throws IOException {
        // Opening the stream truncates an existing file before the new content is written.
        OutputStream out = new FileOutputStream(file);

        this.properties.setProperty("Product.type", this.productType);
        this.properties.setProperty("Product.version", this.productVersion);

        this.properties.setProperty("LRC.adapter", this.adapter);
        this.properties.setProperty(
            "LRC.TCP.port-range.start",
            Integer.toString(this.tcpPortStart));
        this.properties.setProperty(
            "LRC.TCP.port-range.end",
            Integer.toString(this.tcpPortEnd));
        // Boolean.toString gives true or false, the forms loadFile reads back.
        this.properties.setProperty(
            "LRC.TCP.port-range.allow-fallback",
            new Boolean(this.tcpFallback).toString());
        this.properties.setProperty(
            "LRC.TCP.buffer-size",
            Integer.toString(this.tcpBufferSize));
        this.properties.setProperty(
            "LRC.UDP.port-range.start",
            Integer.toString(this.udpPortStart));
        this.properties.setProperty(
            "LRC.UDP.port-range.end",
            Integer.toString(this.udpPortEnd));
        this.properties.setProperty(
            "LRC.UDP.port-range.allow-fallback",
            new Boolean(this.udpFallback).toString());
        this.properties.setProperty(
            "LRC.UDP.buffer-size",
            Integer.toString(this.udpBufferSize));
        this.properties.setProperty("nodns", new Boolean(this.noDns).toString());
        this.properties.setProperty("LRC.save-path", this.savePath);
        this.properties.setProperty(
            "LRC.process-model",
            this.multiThreaded ? "Multi-threaded" : "Asynchronous");
        this.properties.setProperty(
            "LRC.time-factory-class",
            this.timeFactoryClass);
        this.properties.setProperty(
            "LRC.interval-factory-class",
            this.intervalFactoryClass);

        try {
            // store writes a comment line and a timestamp before the key=value lines; the stream
            // is closed even if writing fails.
            this.properties.store(out, "LRC Settings");
        } finally {
            out.close();
        }

        this.fireChanged();
    }
}
