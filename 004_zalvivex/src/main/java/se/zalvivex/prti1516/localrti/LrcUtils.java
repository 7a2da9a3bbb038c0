package se.zalvivex.prti1516.localrti;

import hla.rti1516.RTIinternalError;

class LrcUtils
{

    /**
     * True when service-call logging, exception logging or ambassador tracing is on. A null
     * federate counts as not busy.
     */
    public static boolean isBusy(Federate federateAmbassador)
    {
        if(federateAmbassador == null)
        {
            return false;
        }
        
        return ( 
                federateAmbassador.isLogServiceCalls()
                || federateAmbassador.isLogExceptions() 
                || federateAmbassador.isRtiAmbassadorTrace()
        );
    }
    
    // Helper method, to make code shorter and clearer.
    public static void clearFlag(LogWriter logWriter)
    {
        setFlag(logWriter, false);
    }

    // Helper method, to make code shorter and clearer.
    public static void setFlag(LogWriter logWriter, boolean requesting)
    {
        // A null writer means no logging; the call is skipped.
        if(logWriter != null)
        {
            logWriter.logEnter(requesting);
        }
    }

    // Helper method, to make code shorter and clearer.
    public static void clearSecondaryFlag(LogWriter logWriter)
    {
        setSecondaryFlag(logWriter, false);
    }

    // Helper method, to make code shorter and clearer.
    public static void setSecondaryFlag(LogWriter logWriter, boolean requesting)
    {
        if(logWriter != null)
        {
            logWriter.logExit(requesting);
        }
    }

    // Helper method, if a modified message is needed.
    public static void setMessage(LogWriter logWriter, String msg)
    {
        if(logWriter != null)
        {
            logWriter.logExitWith(msg);
        }
    }

    // Best guess at error level.
    public static void reportError(Federate federateAmbassador, int errorIndicator, Throwable e)
    {
        // RTIinternalError always maps to level 2. Otherwise indicator 0 gives 1, indicator 1
        // gives 3, and any other value gives 2.
        int level;

        if(e instanceof RTIinternalError)
        {
            level = 2;
        }
        else if(errorIndicator == 0)
        {
            level = 1;
        }
        else if(errorIndicator == 1)
        {
            level = 3;
        }
        else
        {
            level = 2;
        }

        // Only a joined federate reports to its MOM federate; otherwise the error is dropped. The
        // federate must not be null.
        if(federateAmbassador.isJoined())
        {
            federateAmbassador.getMomFederate().report(level, e.getMessage());
        }
    }

    public static void reportErrorWithCallback(Federate federateAmbassador, LogWriter logWriter, Throwable e, int errorIndicator)
    {
        // Reports first, then logs. A null writer skips only the log.
        reportError(federateAmbassador, errorIndicator, e);

        if(logWriter != null)
        {
            logWriter.logException(e);
        }
    }

}
