/*
 * Serves as a static facade for operator commands: each call looks up the shared registry or
 * central manager through CrcCleaner and either changes a federation execution or prints its state
 * to standard output. Creation reads the whole FDD text from a URL, parses it, and hands the model
 * to the central manager. Federate-level commands resolve a federate by federation name and id
 * through findFederate, then send a request to that federate's LRC or dump it.
 */
package se.zalvivex.prti1516.crc;

import hla.rti1516.ErrorReadingFDD;
import hla.rti1516.FederatesCurrentlyJoined;
import hla.rti1516.FederationExecutionAlreadyExists;
import hla.rti1516.FederationExecutionDoesNotExist;
import hla.rti1516.RTIinternalError;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import se.zalvivex.prti1516.config.KitInfo;
import se.zalvivex.prti1516.fdd.FddLoader2;
import se.zalvivex.prti1516.model.RequestResign;
import se.zalvivex.prti1516.model.StringRequest;

/**
 * The operator's commands on the CRC (RTIexec's prompt and the explorer).
 */
public class FederationManager {

    /**
     * The private constructor stops instantiation, since every member is static.
     */
    private FederationManager() {
    }

    /**
     * Fetched on each call rather than cached, so commands always use whatever manager the
     * CrcCleaner singleton holds at that moment.
     */
    private static CentralFederationManager manager() {
        return CrcCleaner.getInstance().federationManager;
    }

    public static void create(String federationName, String fddUrl)
            throws MalformedURLException, FederationExecutionAlreadyExists, RTIinternalError, ErrorReadingFDD {
        URL url = new URL(fddUrl);
        StringBuffer fdd = new StringBuffer();
        try {
            // Uses the platform default charset, because no encoding is given.
            Reader reader = new InputStreamReader(url.openStream());
            try {
                // Text arrives in chunks of up to 32768 chars; an FDD of 70000 chars takes three
                // reads before read returns -1 and ends the loop.
                char[] buffer = new char[32768];
                int count;
                while ((count = reader.read(buffer)) > 0) {
                    fdd.append(buffer, 0, count);
                }
            } finally {
                // Closing happens in finally, so the stream is released even when a read throws.
                reader.close();
            }
        } catch (IOException e) {
            // Any IOException, whether from opening, reading or closing, becomes ErrorReadingFDD,
            // and its cause is not attached.
            throw new ErrorReadingFDD("Unable to read FDD file " + url);
        }
        // Parsing starts only after the whole text is buffered and the reader is closed; the URL
        // is passed on alongside the parsed model.
        manager().createFederationExecution(federationName, url, new FddLoader2().loadModel(fdd));
    }

    public static void destroy(String federationName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        manager().destroyFederationExecution(federationName);
    }

    /** Asks the federate's LRC to resign it. */
    public static void resign(String federationName, Integer federateId) {
        Federate federate = findFederate(federationName, federateId);
        if (federate != null) {
            try {
                // A failed send is only printed here, so resign never throws, unlike tell.
                federate._lrc.sendRequest(new RequestResign());
            } catch (RTIinternalError e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends the text to the federate's LRC. */
    public static void tell(String federationName, Integer federateId, String text) throws RTIinternalError {
        Federate federate = findFederate(federationName, federateId);
        if (federate != null) {
            federate._lrc.sendRequest(new StringRequest(text));
        }
    }

    public static void list() {
        Federation[] federations = CrcCleaner.getFederationRegistry().getFederations();
        // With no federations, the loop below prints nothing more, so this line is the whole
        // output.
        if (federations.length == 0) {
            System.out.println("No federation executions");
        }
        for (int i = 0; i < federations.length; i++) {
            System.out.println("Federation " + federations[i].getFederationName() + " (" + federations[i].getFileName() + ")");
            for (Iterator it = federations[i].federateIterator(); it.hasNext();) {
                // The iterator is advanced through the federation's nextFederate rather than
                // it.next().
                Federate federate = federations[i].nextFederate(it);
                System.out.println("  " + federate.getId() + "  " + federate.getType() + "  " + federate.getName() + "  " + federate.getHost());
            }
        }
    }

    public static void dumpAll() {
        Federation[] federations = CrcCleaner.getFederationRegistry().getFederations();
        for (int i = 0; i < federations.length; i++) {
            federations[i].dump("");
        }
    }

    public static void dumpFederate(String federationName, Integer federateId) {
        Federate federate = findFederate(federationName, federateId);
        if (federate != null) {
            federate.dump("");
        }
    }

    /** Recomputes the GALT of the federation's federates. */
    public static void recalc(String federationName) {
        // Unlike findFederate, this reports a missing federation by name only.
        Federation federation = CrcCleaner.getFederationRegistry().findFederation(federationName);
        if (federation == null) {
            System.out.println("No federation execution " + federationName);
        } else {
            federation.requestGaltUpdate();
        }
    }

    /** RTIexec's version and each joined federate's: the CRC accepts only LRCs of its own version. */
    public static void printVersion() {
        System.out.println("RTIexec " + KitInfo.getVersionTag());
        Federation[] federations = CrcCleaner.getFederationRegistry().getFederations();
        for (int i = 0; i < federations.length; i++) {
            for (Iterator it = federations[i].federateIterator(); it.hasNext();) {
                Federate federate = federations[i].nextFederate(it);
                // Every line shows the RTIexec's own version tag, not a value read from the
                // federate.
                System.out.println(federations[i].getFederationName() + " " + federate.getLocation() + ": LRC " + KitInfo.getVersionTag());
            }
        }
    }

    private static Federate findFederate(String federationName, Integer federateId) {
        Federation federation = CrcCleaner.getFederationRegistry().findFederation(federationName);
        // A missing federation and a missing federate within it both end up as null.
        Federate federate = federation == null ? null : federation.findFederate(federateId);
        if (federate == null) {
            // The same message is printed in both cases, so callers need only check for null.
            System.out.println("No federate " + federateId + " in federation " + federationName);
        }
        return federate;
    }
}
