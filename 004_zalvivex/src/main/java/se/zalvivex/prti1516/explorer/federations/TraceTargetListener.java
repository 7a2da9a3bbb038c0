package se.zalvivex.prti1516.explorer.federations;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------
//                      CLASS TraceTargetListener
//----------------------------------------------------------

/**
 * Listens for clicking the 'Trace to...' button.
 */
class TraceTargetListener
implements ActionListener
{
    /** The class containing all fields and the execution method */
    private final FederatePanel owner ;
    
    /**
     * Constructor
     */
    TraceTargetListener( final FederatePanel owner )
    {
        this.owner = owner ;
    }

    /**
     * Returns the panel the specified listener belongs to.
     */
    static FederatePanel getOwner( final TraceTargetListener listener )
    {
        return listener.owner ;
    }
    
    /**
     * Something has been clicked
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent arg0)
    {
        // The owning frame is both the dialog's parent and the area the dialog is centered in.
        final Frame parent = FederatePanel.findFrame( owner );
        TraceTargetDialog dialog =
            new TraceTargetDialog( parent,
                FederatePanel.getFederateData( owner ).getTraceFlags()._logTarget );
        
        //Set the dialog's position to be in the middle of the owner frame
        Dimension dialogSize = dialog.getPreferredSize();
        Dimension frameSize = parent.getSize();
        Point loc = parent.getLocation();
        // Centering example: a frame at x 100 with width 800 and a dialog 300 wide give x = 100 +
        // (800 - 300) / 2 = 350.
        dialog.setLocation( (loc.x + (frameSize.width - dialogSize.width) / 2),
                (loc.y + (frameSize.height - dialogSize.height) / 2) );
        
        dialog.show();
        // A null target leaves the field, the trace flags and the federate unchanged.
        if( dialog._target == null ) return;
        FederatePanel.getLogTargetField(owner).setText( dialog._target );
        // Field and model are updated before the thread starts, so the thread sees the new target.
        FederatePanel.getFederateData( owner ).getTraceFlags()._logTarget = dialog._target;
        // continue in a separate thread
        final Thread thread = new FederateTraceThread( this );
        thread.start() ;
    }

}
