package se.zalvivex.prti1516.explorer.federations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.zalvivex.prti1516.model.TraceFlags;

//----------------------------------------------------------
//                      CLASS TraceEnabledListener
//----------------------------------------------------------

/**
 * Listens for changing the [x] tracing enabled property.
 */
class TraceEnabledListener
implements ActionListener
{
    /** The class containing all fields and the execution method */
    private final FederatePanel owner ;
    
    /**
     * Constructor
     */
    TraceEnabledListener( final FederatePanel owner )
    {
        this.owner = owner ;
    }

    /**
     * Returns the panel the specified listener belongs to.
     */
    static FederatePanel getOwner( final TraceEnabledListener listener )
    {
        return listener.owner ;
    }
    
    /**
     * Something has been clicked
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent arg0)
    {
        final TraceFlags traceFlags =
            FederatePanel.getFederateData( owner ).getTraceFlags();
        // The single check box drives both the RTI and the federate ambassador flags, so they are
        // always switched together here.
        traceFlags._rtiAmbassador = FederatePanel.getTraceCheckBox( owner ).isSelected();
        traceFlags._federateAmbassador = FederatePanel.getTraceCheckBox( owner ).isSelected();
        
        // continue in a separate thread
        final Thread thread = new TraceFlagsThread2( this );
        // Both flags are written before the thread starts, so it works from the new values.
        thread.start() ;
    }
    
}
