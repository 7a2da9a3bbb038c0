package se.zalvivex.prti1516.explorer.federations;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer to display a federate data in the list of federates
 * in the active federation.
 *
 * [i] Things drawn for each federate:
 * - type and id of the federate
 * - status of the federate (regulating, constrained)
 * - current time of the federate
 * - LBTS time of the federate
 * - MNET time of the federate
 * - the lookahead of the federate
 *
 */
class FederateCellRenderer extends JComponent
    implements ListCellRenderer {

    //----------------------------------------------------------
    //                    INSTANCE VARIABLES
    //----------------------------------------------------------

    /** Reference to the federate data to draw */
    private FederateState _federateData ;

    /** pixels from left of component where the graph x-axis starts */
    private final int LINE_START = 95 ;

    /** Thickness of the x-axis line in pixels */
    private final int LINE_WIDTH = 2 ;

    /** Line space between each logical tick on federation time axis. */
    private final int TICK_SPACING = 15 ;

    /** Width of marker on time line */
    private final int MARKER_WIDTH = TICK_SPACING - 1;


    //----------------------------------------------------------
    //                      CONSTRUCTORS
    //----------------------------------------------------------

    /**
     * Constructs a new federate cell renderer.
     */
    public FederateCellRenderer() {
        // Cells are always 60 pixels tall; the width may grow from 400 up to 10000.
        final Dimension dim = new Dimension(400, 60) ;
        this.setMinimumSize(dim) ;
        this.setMaximumSize(new Dimension(10000, dim.height)) ;
        this.setPreferredSize(dim) ;
    } //constructor


    //----------------------------------------------------------
    //                   INTERFACE ListCellRenderer
    //----------------------------------------------------------

    public Component getListCellRendererComponent(final JList list,
                                                  final Object value,
                                                  final int index,
                                                  final boolean isSelected,
                                                  final boolean cellHasFocus) {

        // One renderer instance serves every cell: each call rebinds it to that row's
        // FederateState before it paints. The value must be a FederateState or the cast fails.
        _federateData = (FederateState) value ;

        return this ;
    } //getListCellRendererComponent()


    public void paintComponent( final Graphics g ) {

        g.setColor( getBackground() ) ;
        g.fillRect( 0, 0, getWidth(), getHeight() ) ;

        g.setColor( Color.black ) ;

        drawFederateInfo( g ) ;

        // draw x-axis
        g.fillRect( LINE_START, 20, getWidth() - LINE_START, 2 ) ;

        // draw ticks/tines on axis
        for( int x = LINE_START ; x < getWidth() - 5; x += TICK_SPACING ) {
            // Ticks run every 15 pixels and stop 5 pixels short of the right edge; each is 10
            // pixels tall from y 16, straddling the axis at y 20.
            g.fillRect( x, 16, LINE_WIDTH, 10 ) ;
        } //for - x position of ticks

        // render tick numbers...
        long tick = _federateData.getTimestamp();
        // The first tick stands for getTimestamp() and each later tick adds one; only multiples of
        // 5 get a label. Example: timestamp 3 labels 5 at x 125 and 10 at x 200.
        for( int x = LINE_START;
            x < getWidth(); x += TICK_SPACING, ++tick ) {
            if( tick % 5 == 0 ) {
                final String tickString = Long.toString( tick ) ;
                // Shifted 6 pixels left so short numbers sit roughly under their tick.
                g.drawString( tickString, x - 6, 36 ) ;
            }
        } //for - rendering tick numbers

        // Drawing order sets the stacking: shade first, then the bar, the time marker, and the
        // lookahead bar on top.
        drawTimeShade( g, _federateData.getLbts() ) ;
        drawTimeBar( g, _federateData.getMnet() ) ;
        drawTimeMarker( g, _federateData.getTime(), new Color( 255, 0, 0 ) ); // red

        drawLookaheadBar( g ) ;
    } //paintComponent()

    //----------------------------------------------------------
    //                 GRAPHICS UTILITY METHODS
    //----------------------------------------------------------

    /**
     * Render the federate data, on the left side of the cell.
     */
    private void drawFederateInfo( final Graphics g ) {
        final Font originalFont = g.getFont() ;

        // draw the federate name ...
        { 
            g.setFont( new Font( "SansSerif", Font.BOLD, 12 ) ) ;
            // Id zero draws no name; otherwise type and id are joined with no separator, so type
            // "A" and id 3 give "A3".
            if( _federateData.getId() != 0 ){ // no name is drawn for id zero
                final String typeAndId = _federateData.getType()
                                            + _federateData.getId() ;
                g.drawString( typeAndId, 7, 25 ) ;
            }
        }
        
        final Color originalColor = g.getColor() ;
        g.setFont( new Font( "SansSerif", Font.PLAIN, 9 ) ) ;

        // draw the federate regulating indicator ...
        String regulatingIndicatorString = null ;
        if( _federateData.isTimeRegulating() ) {
            g.setColor( Color.black) ;
            regulatingIndicatorString = "Regulating" ;
        } else {
            g.setColor( Color.gray ) ;
            regulatingIndicatorString = "Not Regulating" ;
        }
        g.drawString( regulatingIndicatorString, 7, 35 ) ;

        // draw the federate constrained indicator ...
        String constrainedIndicatorString = null;
        if( _federateData.isTimeConstrained() ) {
            g.setColor( Color.black ) ;
            constrainedIndicatorString = "Constrained" ;
        } else {
            g.setColor( Color.gray ) ;
            constrainedIndicatorString = "Not Constrained" ;
        }
        g.drawString( constrainedIndicatorString, 7, 45 ) ;

        // restore the graphics objects original values...
        g.setColor( originalColor ) ;
        // The original font must be restored because paintComponent draws the tick numbers with it
        // afterwards.
        g.setFont( originalFont ) ;
    } //drawFederateInfo()
    

    /**
     * Draws a translucent hatched shade from the LBTS of the federate
     * to the right end of the component.
     */
    private void drawTimeShade( final Graphics g,
                                double timestamp ) {

        // Nothing is drawn for Long.MAX_VALUE.
        if( timestamp == Long.MAX_VALUE ) {
            // The long sentinel is widened to double for the test, so only a timestamp equal to
            // that double skips drawing.
            return ;
        }

        // Time to pixels: x = 95 + (time - first tick) * 15, truncated. Example: first tick 10 and
        // time 12.5 give 95 + 2.5 * 15 = 132.5, drawn at 132.
        int lbtsX = (int) (LINE_START + ((timestamp
               - _federateData.getTimestamp()) * TICK_SPACING)) ;

        final Graphics2D g2d = (Graphics2D) g ;
        final Composite originalComposite = g2d.getComposite() ;

        // Stripes are drawn at 35 percent opacity so the axis and ticks show through.
        g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER,
            0.35F ) ) ;
        final Shape originalClip = g.getClip() ;
        // The clip starts at the LBTS position and covers y 12 to 30, so no stripe shows left of
        // LBTS; it is restored below.
        g.clipRect( lbtsX, 12, getWidth(), 18 ) ;

        // Each stripe leans 20 pixels right from its bottom at y 30 to its top at y 10, so
        // starting 20 pixels early fills the clip right from its left edge.
        lbtsX -= 20;
        final int LINE_WIDTH = 2 ;
        final int LINE_SPACING = 4 ;
        for( int x = lbtsX ; x < getWidth(); x += LINE_SPACING ) {
            final int[] xPoints = {x, x + 20, x + 20 + LINE_WIDTH, x + LINE_WIDTH} ;
            final int[] yPoints = {30, 10, 10, 30} ;
            final int POINT_COUNT = 4 ;
            g.fillPolygon( xPoints, yPoints, POINT_COUNT ) ;
        } //for( int x = lbtsX ; x < getWidth() ; x += LINE_SPACING )

        g.setClip( originalClip ) ;
        g2d.setComposite( originalComposite ) ;

    } //drawTimeShade()


    /**
     * Draws a narrow black bar at the given timestamp.
     */
    private void drawTimeBar( final Graphics g,
                              double timestamp ) {

        // Nothing is drawn for Long.MAX_VALUE.
        if( timestamp == Long.MAX_VALUE ) {
            return ;
        }

        final int lbtsX = (int) (LINE_START + ((timestamp
               - _federateData.getTimestamp()) * TICK_SPACING)) ;

        g.setColor( Color.black ) ;
        // The bar is 4 pixels wide with its left edge at the time, spanning y 12 to 30.
        g.fillRect( lbtsX, 12, 4, 18 ) ;
    } //drawTimeBar()


    /**
     * Draws a triangle in the given color with a black outline under the
     * time line, with its peak pointing at the given time.
     */
    private void drawTimeMarker( final Graphics g,
                                 double federationTime,
                                 final Color markerColor )
    {
        final Color origColor = g.getColor() ;
        g.setColor( markerColor ) ;
        
        final int federationTimeX = (int) (LINE_START
            + ((federationTime - _federateData.getTimestamp()) * TICK_SPACING)) ;
        final int[] xPoints = new int[ 3 ] ;
        final int[] yPoints = new int[ 3 ] ;
        xPoints[ 0 ] = federationTimeX ;
        yPoints[ 0 ] = 22 ;
        // MARKER_WIDTH / 2 is 7 in integer division, so the base at y 36 is 14 pixels wide and the
        // tip at y 22 sits just below the axis.
        xPoints[ 1 ] = federationTimeX + MARKER_WIDTH / 2 ;
        yPoints[ 1 ] = yPoints[ 0 ] + 14 ;
        xPoints[ 2 ] = federationTimeX - MARKER_WIDTH / 2 ;
        yPoints[ 2 ] = yPoints[ 0 ] + 14 ;
        g.fillPolygon( xPoints, yPoints, 3 ) ;
        
        // The outline is drawn after the fill so the fill does not cover the black edge.
        g.setColor( Color.BLACK ) ;
        g.drawPolygon( xPoints, yPoints, 3 ) ;

        g.setColor( origColor ) ;
    } //drawTimeMarker()


    /**
     * Draws the lookahead as a bar starting at the federate time.
     */
    private void drawLookaheadBar( final Graphics g ) {

        final Color originalColor = g.getColor() ;

        final int timeX = (int) (LINE_START + ((_federateData.getTime()
             - _federateData.getTimestamp()) * TICK_SPACING)) ;
        // Lookahead is scaled like time and truncated, so 0.5 gives 7 pixels; the bar spans y 16
        // to 20, just above the axis line.
        final int width = (int) (_federateData.getLookahead() * TICK_SPACING) ;

        g.setColor( new Color( 204, 204, 255 ) ) ;
        g.fillRect( timeX, 16, width, 4 ) ;
        g.setColor( Color.black ) ;
        g.drawRect( timeX, 16, width, 4 ) ;

        g.setColor( originalColor ) ;
    } //drawLookaheadBar()

} //class FederateCellRenderer
