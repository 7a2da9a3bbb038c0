/*
 * Builds no visible content; its constructor asks the remote service for the federation list and
 * prints how many came back.
 */
package se.zalvivex.prti1516.app;

import java.rmi.RemoteException;

import javax.swing.JFrame;

import se.zalvivex.prti1516.remotemodel.FederationData;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;

public class FederationCountFrame extends JFrame {

	public FederationCountFrame( RemoteGuiService crc ) {
		try {
			FederationData[] federations = crc.getFederations();
			System.out.println( "Federation count = " + federations.length );
		}
		catch( RemoteException e ) {
			// On a remote failure only the trace is printed, and no count appears.
			e.printStackTrace();
		}

	}

}
