/*
 * Delivers the discovery of a new object instance, with its handle, class handle and name, to the
 * federate ambassador held by a FederateContext. The context's completeDiscovery step depends on
 * the ambassador call succeeding. The three checked failures are logged rather than thrown.
 */
package se.zalvivex.prti1516.callbacks;

import hla.rti1516.CouldNotDiscover;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateInternalError;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotRecognized;
import hla.rti1516.ObjectInstanceHandle;
import se.zalvivex.prti1516.logger.Log;

public class DiscoverObjectInstanceCallback extends Callback {
	private final static String LINE_SEPARATOR =
		System.getProperty("line.separator");

	private ObjectInstanceHandle objectInstance;
	private ObjectClassHandle objectClass;
	private String name;

	public DiscoverObjectInstanceCallback(
		ObjectInstanceHandle objectInstance,
		ObjectClassHandle objectClass,
		String name) {
		this.objectInstance = objectInstance;
		this.objectClass = objectClass;
		this.name = name;
	}

	void reportException(String exception, FederateContext context) {
		String message =
			"Exception "
				+ exception
				+ "occured in federate "
				+ context.getFederateId()
				+ LINE_SEPARATOR;
		Log.logText(
			message
				+ "   discoverObjectInstance("
				+ objectInstance
				+ ", "
				+ objectClass
				+ ", "
				+ name
				+ ")");

	}

	public void invoke(FederateContext context) {
		FederateAmbassador fedAmb = context.getAmbassador();
		try {
			// The order matters: completeDiscovery runs only if this call returns normally. If the
			// call throws CouldNotDiscover, ObjectClassNotRecognized or FederateInternalError,
			// control jumps to the matching catch and completeDiscovery is never called.
			fedAmb.discoverObjectInstance(objectInstance, objectClass, name);
			context.completeDiscovery();
		}
		catch (CouldNotDiscover e) {
			reportException("CouldNotDiscover", context);
		}
		catch (ObjectClassNotRecognized e) {
			reportException("ObjectClassNotRecognized", context);
		}
		catch (FederateInternalError e) {
			reportException("FederateInternalError", context);
		}
	}
}
