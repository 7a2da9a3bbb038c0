package se.zalvivex.prti1516.app;

import java.rmi.RemoteException;

import javax.swing.JFrame;

import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.RemoteModelCRC;

public class FederationCountFrame extends JFrame {

	/**
	 * Only prints the federation count to standard output; a RemoteException is printed and
	 * otherwise ignored.
	 */
	public FederationCountFrame( RemoteModelCRC crc ) {
		try {
			ModelFederation[] federations = crc.getFederations();
			System.out.println( "Federation count = " + federations.length );
		}
		catch( RemoteException e ) {
			e.printStackTrace();
		}

	}

}
