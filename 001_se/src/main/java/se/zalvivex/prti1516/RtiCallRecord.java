/*
 * Captures one RTI call or callback for a federate as strings, then reportCall, reportReturn or
 * reportException feeds it to the federate's call monitor and, when tracing applies, writes a
 * one-line trace through RTI.logTrace. Monitor entries depend on the federate's isNullPrimeFlag,
 * plus isRelevanceFlag for the extra exception entry. Tracing needs the record's traced flag plus
 * the federate's RTI or federate log flag, picked by direction. All three report methods build the
 * line with appendCall, so a record is built once and then reported at the call, at its return or
 * at its failure.
 */
package se.zalvivex.prti1516;

import hla.rti1516.RTIexception;
import hla.rti1516.ServiceGroup;

/**
 * 
 * Class to save the RTI call information.
 */
class RtiCallRecord
{
    /**
     * Source of the id, flags and call monitor, all read at report time, so flag changes made
     * after construction still take effect.
     */
    private Federate federate;
    private String callName;
    private ServiceGroup serviceGroup;
    /**
     * Per-record switch; when false, no trace line is written whatever the federate's log flags
     * are.
     */
    private boolean traced;
    /**
     * 0 is traced under the RTI log flag and printed as <<, 1 under the federate log flag;
     * appendCall prints >> for any nonzero value.
     */
    private int direction;
    /**
     * Slots beyond the count a constructor takes stay null; appendArg skips null slots, while the
     * monitor receives all nine, nulls included.
     */
    private String arg0;
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    private String arg6;
    private String arg7;
    private String arg8;

    /**
     * Constructor for a 9 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7, String arg8) {
        // Fills all nine slots; each shorter overload below assigns a leading run of arg0 to arg8
        // and leaves the rest null.
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }

    /**
     * Constructor for a 8 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    /**
     * Constructor for a 7 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3, String arg4,
            String arg5, String arg6) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    /**
     * Constructor for a 6 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
    
    /**
     * Constructor for a 5 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3, String arg4) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
    
    /**
     * Constructor for a 4 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2, String arg3) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    
    /**
     * Constructor for a 3 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1, String arg2) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    
    /**
     * Constructor for a 2 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0, String arg1) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    
    /**
     * Constructor for a 1 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction,
            String arg0) {
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
        this.arg0 = arg0;
    }
    
    /**
     * Constructor for a 0 argument call saves all the parameters.
     */
    RtiCallRecord(Federate federate, String callName, ServiceGroup serviceGroup, boolean traced, int direction) {
        // No argument fields are set, so the trace shows an empty pair of parentheses.
        this.federate = federate;
        this.callName = callName;
        this.serviceGroup = serviceGroup;
        this.traced = traced;
        this.direction = direction;
    }
    
    /**
     * Report a normal call.
     * 
     * @param isAbstract - true to skip recording the call in the call monitor
     */
    void reportCall(boolean isAbstract){
        
        // The call-time monitor entry is marked successful, with no return value and no message;
        // isAbstract suppresses only this entry, not the trace.
        if (!isAbstract && federate.isNullPrimeFlag ()) {
            federate.getCallMonitor ().recordCall (federate.getFederateId (), callName, serviceGroup, direction, 
                    true, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8,
                    null, null);
        }

        // direction 0 is a call into the RTI, 1 a callback to the federate
        if (traced && direction == 0 && federate.getRtiLogFlag ()) {
            // A fresh buffer per report; the line is produced only when traced and the federate's
            // RTI log flag are both set.
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            RTI.logTrace (buffer);
        }
        
        // Callbacks to the federate use the federate log flag instead; in this method a direction
        // other than 0 or 1 is never traced.
        if (traced && direction == 1 && federate.getFederateLogFlag ()) {
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            RTI.logTrace (buffer);
        }
    }
    
    /**
     * Report a return.
     * 
     * @param returnValue - the return values as a string
     */
    void reportReturn(String returnValue){

        // Unlike reportCall there is no isAbstract check, so every return is recorded while
        // isNullPrimeFlag is set, with the return string in the return slot.
        if (federate.isNullPrimeFlag ()) {
            federate.getCallMonitor ().recordCall (federate.getFederateId (), callName, serviceGroup, direction, 
                    true, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8,
                    returnValue, null);
        }

        if (traced && direction == 0 && federate.getRtiLogFlag ()) {
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            // Trace shape: the call line, then " => " and the return string, e.g. "...(x) => 7".
            buffer.append (" => ");
            buffer.append (returnValue);
            RTI.logTrace (buffer);
        }
        
        if (traced && direction == 1 && federate.getFederateLogFlag ()) {
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            buffer.append (" => ");
            buffer.append (returnValue);
            RTI.logTrace (buffer);
        }
    }
    
    /**
     * Report an exception.
     * 
     * @param exception - the exception
     */
    void reportException(RTIexception exception){

        if (federate.isNullPrimeFlag ()) {
            // Failure entry: success is false, the return slot is null and the exception message
            // fills the last slot.
            federate.getCallMonitor ().recordCall (federate.getFederateId (), callName, serviceGroup, direction, 
                    false, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8,
                    null, exception.getMessage ());
        }
        
        // Checked separately from isNullPrimeFlag, so one exception can produce two monitor
        // entries when both flags are set.
        if (federate.isRelevanceFlag()) {
            federate.getCallMonitor().recordException (federate.getFederateId (), callName, exception.getMessage());
        }
        
        if (traced && direction == 0 && federate.getRtiLogFlag ()) {
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            // The exception's message, not its class name, follows the arrow.
            buffer.append (" => ");
            buffer.append (exception.getMessage ());
            RTI.logTrace (buffer);
        }
        
        if (traced && direction == 1 && federate.getFederateLogFlag ()) {
            StringBuffer buffer = new StringBuffer ();
            appendCall (buffer);
            buffer.append (" => ");
            buffer.append (exception.getMessage ());
            RTI.logTrace (buffer);
        }
    }

    /**
     * Append an argument to the call.
     * 
     * @param buffer - the stringbuffer to append to
     * @param prefix - a prefix string (e.g. "", ", ")
     * @param arg - the argument
     */
    void appendArg (StringBuffer buffer, String prefix, String arg) {

        // A null argument adds neither prefix nor text, but each position has a fixed prefix: with
        // arg0 null and arg1 "x", the call prints "name(, x)".
        if (arg != null) {
            buffer.append (prefix);
            buffer.append (arg);
        }
    }
    
    /**
     * Append a message to the call.
     * 
     * @param buffer - the stringbuffer to append to
     */
    void appendCall (StringBuffer buffer) {

        //zero padding the time
        String time = "0000000000" + System.currentTimeMillis ();
        
        // The ten leading zeros guarantee at least eight characters, and the last eight are kept.
        // For example, 1234567890123 ms gives "67890123" and 42 gives "00000042".
        buffer.append (time.substring (time.length () - 8));
        buffer.append (": ");
        
        buffer.append ("fed");
        // For federate id 3 this emits "fed3", so a full line reads like "67890123: fed3 <<
        // callName(a, b)".
        buffer.append (federate.getFederateId ());
        
        // Any nonzero direction prints " >> ", including values other than 1.
        if (direction == 0) {
            buffer.append (" << ");
        } else {
            buffer.append (" >> ");
        }

        buffer.append (callName);
        buffer.append ("(");
        
        // The first argument has no separator; each later one starts with ", " when present.
        appendArg (buffer, "", arg0);
        appendArg (buffer, ", ", arg1);
        appendArg (buffer, ", ", arg2);
        appendArg (buffer, ", ", arg3);
        appendArg (buffer, ", ", arg4);
        appendArg (buffer, ", ", arg5);
        appendArg (buffer, ", ", arg6);
        appendArg (buffer, ", ", arg7);
        appendArg (buffer, ", ", arg8);
        
        buffer.append (")");
    }
    
}
