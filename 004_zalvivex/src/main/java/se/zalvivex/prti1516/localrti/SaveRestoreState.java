/*
 * Mutable holder for a federate's save and restore bookkeeping: progress flags, the save label and
 * time, and the federate ids for a restore. Fields the constructor does not set start at Java
 * defaults, false or null.
 */
package se.zalvivex.prti1516.localrti;

import hla.rti1516.LogicalTime;

import java.util.Arrays;

class SaveRestoreState
{
	boolean saveInProgress;
	boolean saveRequestedByMe;
	boolean restoreInProgress;
	boolean restoreRequested;
	String saveLabel;
	boolean savePending;
	boolean requestSavePending;
	LogicalTime saveTime;
	boolean saveBegun;
	Integer restoreFederateId;
	Integer[] newFederateIds;
	
	SaveRestoreState() 
	{
		saveInProgress = false;
		saveRequestedByMe = false;
		restoreInProgress = false;
		restoreRequested = false;
	}

	/**
	 * Prints every field under an underscored name, and shows the id array as a list or as null.
	 */
	public String toString()
	{
		return "SaveRestore{" +
		       "_saveInProgress=" + saveInProgress +
		       ", _saveRequestedByMe=" + saveRequestedByMe +
		       ", _restoreInProgress=" + restoreInProgress +
		       ", _restoreRequested=" + restoreRequested +
		       ", _saveLabel='" + saveLabel + "'" +
		       ", _savePending=" + savePending +
		       ", _requestSavePending=" + requestSavePending +
		       ", _saveTime=" + saveTime +
		       ", _saveBegun=" + saveBegun +
		       ", _restoreFederateId=" + restoreFederateId +
		       ", _newFederateIds=" + (newFederateIds == null ? null : Arrays.asList(newFederateIds)) +
		       "}";
	}
}
