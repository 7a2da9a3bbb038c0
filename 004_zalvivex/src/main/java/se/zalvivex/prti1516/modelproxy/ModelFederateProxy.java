/*
 * Presents one remote federate as a ModelFederate. Identity and address getters read straight from
 * the RemoteFederateData it was built with. Time values come from a RemoteFederateTimeData fetched
 * through RemoteGuiService on first use and kept until clearTimeData or refreshTimeData replaces
 * it. Commands such as request and resign go through the same service, addressed by federation
 * name and federate id.
 */
package se.zalvivex.prti1516.modelproxy;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

import java.rmi.RemoteException;

import se.zalvivex.prti1516.model.ConnectionInfo;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.Request;
import se.zalvivex.prti1516.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516.remotemodel.RemoteFederateTimeData;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;

/**
 * Proxy for ModelFederate.
 */
public class ModelFederateProxy implements ModelFederate {

	private final RemoteGuiService guiService;
	private final RemoteFederateData federateData;
	// cached time data, fetched on first use
	private RemoteFederateTimeData timeData;

	public ModelFederateProxy(
		RemoteGuiService guiService,
		RemoteFederateData federateData) {
		this.guiService = guiService;
		this.federateData = federateData;
	}

	public Integer getId() {
		return federateData.getFederateId();
	}

	public String getHost() {
		return federateData.getHost();
	}

	public String getType() {
		return federateData.getType();
	}

	public String getFedExName() {
		return federateData.getFederationName();
	}

	public LogicalTime getTime() {
		ensureTimeData();
		return timeData == null ? null : timeData.getTime();
	}

	/**
	 * Fetches only while nothing is cached, so a failed or null fetch is tried again on the next
	 * getter call.
	 */
	private void ensureTimeData() {
		if (timeData == null)
			refreshTimeData(); 
	}

	/**
	 * On RemoteException the stack trace is printed and the previously cached value, possibly
	 * null, is kept.
	 */
	void refreshTimeData() {
		try {
			timeData = guiService.getFederateTimeData(getFedExName(), getId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public LogicalTime getLBTS() {
		ensureTimeData();
		return timeData == null ? null : timeData.getLBTS();
	}

	public LogicalTime getMNET() {
		ensureTimeData();
		return timeData == null ? null : timeData.getMNET();
	}

	public LogicalTimeInterval getLookahead() {
		ensureTimeData();
		return timeData == null ? null : timeData.getLookahead();
	}

	public boolean isTimeRegulating() {
		ensureTimeData();
		// Both flags report false while no time data is available, just as the time getters return
		// null.
		return timeData != null && timeData.isTimeRegulating();
	}

	public boolean isTimeConstrained() {
		ensureTimeData();
		return timeData != null && timeData.isTimeConstrained();
	}

	public void resignFederationExecution() {
		// A RemoteException is printed and not rethrown, so the caller gets no signal that the
		// resignation did not reach the service.
		try {
			guiService.resignFederationExecution(federateData.getFederationName(), getId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void request(Request request) {
		try {
			guiService.request(federateData.getFederationName(), getId(), request);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return federateData.getAddress();
	}


	public String getPort() {
		return federateData.getPort();
	}

	public String getBestEffortPort() {
		return federateData.getBestEffortPort();
	}

	public ConnectionInfo getConnectionInfo() {
		return null;
	}
	
	public boolean isAdapterinUse() {
		return federateData.isAdapterInUse();
	}

	public void clearTimeData() {
		timeData = null;
	}


}
