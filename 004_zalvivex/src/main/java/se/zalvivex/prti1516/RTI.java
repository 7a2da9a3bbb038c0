/*
 * Obtains an RTIambassador from LrcRtiFactory after storing crcHost, crcPort and lrcPort as
 * JVM-wide system properties. It also gives shortcuts for reading an ambassador's FDD URL and for
 * choosing where Log writes.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.jlc.RtiFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.prti1516.logger.Log;
import se.zalvivex.prti1516.localrti.LrcAmbassador;
import se.zalvivex.prti1516.localrti.LrcRtiFactory;

public class RTI
{
	public static RTIambassador getRTIambassador(String crcHost, int crcPort) throws UnknownHostException, ConnectException, RTIinternalError
	{
		// The three-argument overload stores lrcPort as a system property, so after one such call
		// this overload reuses that port instead of 0.
		return getRTIambassador(crcHost, crcPort, Integer.getInteger("lrcPort", 0));
	}

	public static RTIambassador getRTIambassador(String crcHost, int crcPort, int lrcPort) throws UnknownHostException, ConnectException, RTIinternalError
	{
		RtiFactory rtiFactory = new LrcRtiFactory();

		// The three properties are set before getRtiAmbassador is called, and they persist for the
		// whole JVM.
		System.setProperty("crcHost", crcHost);
		System.setProperty("crcPort", Integer.toString(crcPort));
		System.setProperty("lrcPort", Integer.toString(lrcPort));

		return rtiFactory.getRtiAmbassador();
	}

	public static String getFDDurl(RTIambassador rtia)
	{
		// Works only when rtia is an LrcAmbassador; any other implementation throws
		// ClassCastException.
		return ((LrcAmbassador)rtia).getFddUrl();
	}

	public static void setLogTargetNull()
	{
		Log.resetToDefault();
	}

	public static void setLogTargetConsole()
	{
		Log.useConsole();
	}

	public static void setLogTargetFile(String filename)
	{
		Log.setFile(filename);
	}
}
