/*
 * Builds an RTI ambassador from JVM system properties. It reads the central host and two ports,
 * opens a LocalRtiComponent, and wraps it in a SynchronizedRtiAmbassador. It then registers that
 * ambassador with CleaningManager, together with a CleanupCallback that disconnects the component.
 * Host lookup and connect failures are rethrown as RTIinternalError.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.jlc.RtiFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.util.CleaningManager;

public class LrcRtiFactory implements RtiFactory {

    public RTIambassador getRtiAmbassador() throws RTIinternalError {

        final String crcHost = System.getProperty("crcHost");
        // crcPort and lrcPort must be set to integers: Integer.getInteger yields null otherwise,
        // and unboxing that null into int throws NullPointerException before any connection is
        // tried.
        final int crcPort = Integer.getInteger("crcPort");
        final int lrcPort = Integer.getInteger("lrcPort");

        try {
            LocalRtiComponent lrc = new LocalRtiComponent(crcHost, crcPort, lrcPort);
            SynchronizedRtiAmbassador _ambassador = new SynchronizedRtiAmbassador(lrc);
            CleaningManager.register(_ambassador, new CleanupCallback(this, lrc));
            return _ambassador;
        } catch (UnknownHostException e) {
            throw new RTIinternalError("Unable to locate unknown CRC host: " + crcHost + ":" + crcPort);
        } catch (ConnectException e) {
            throw new RTIinternalError("Unable to connect to CRC host: " + crcHost + ":" + crcPort);
        } catch (RTIinternalError e) {
            throw e;
        }
    }


    public String RtiName() {
        return "pRTI 1516";
    }


    public String RtiVersion() {
        return KitInfo.getVersionTag();
    }

}
