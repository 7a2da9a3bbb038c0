/*
 * Carries one object-discovery callback, with the instance handle, class handle and name fixed at
 * construction, and delivers it to a given federate. execute gets that federate's ambassador and
 * passes the three values to discoverObjectInstance. The federate's TSO count goes up only when
 * the call returns normally. Each of the three declared ambassador exceptions is turned into a log
 * line by reportException, so none of them reaches the caller.
 */
package se.zalvivex.prti1516;

import hla.rti1516.CouldNotDiscover;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotRecognized;
import hla.rti1516.ObjectInstanceHandle;

class DiscoverObjectInstanceAction extends FederateCallback {

    private static final String NEWLINE = System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;

	private ObjectClassHandle objectClass;

	private String name;

	DiscoverObjectInstanceAction(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String name) {
		this.objectInstance = objectInstance;
		this.objectClass = objectClass;
		this.name = name;
	}

	void reportException(String exceptionName, Federate federate) {
        // The log text puts the federate name on one line and the failed call with its three
        // arguments on the next, joined by the platform line separator.
        String message = "Exception " + exceptionName + "occured in federate " + federate.getName() + NEWLINE;
		message += "   discoverObjectInstance(" + objectInstance + ", " + objectClass + ", " + name + ")";
		RTI.log(message);
	}

	void execute(Federate federate) {
		final FederateAmbassador fedAmb = federate.getFederateAmbassador();
		try {
			fedAmb.discoverObjectInstance(objectInstance, objectClass, name);
			// This is skipped whenever the ambassador throws, so a failed discovery is not
			// counted.
			federate.incrementTsoCount();
		} catch (CouldNotDiscover cnd) {
			reportException("CouldNotDiscover", federate);
		} catch (ObjectClassNotRecognized ocnr) {
			reportException("ObjectClassNotRecognized", federate);
		} catch (FederateInternalError fie) {
			reportException("FederateInternalError", federate);
		} finally {
		}
	}
}
