/*
 * Draws a federation as a central RTI box with each federate as a smaller box linked to it by a
 * lollipop line. The constructor and each federate added or removed notice run the same sequence:
 * sortFederates reads and sorts the federate array, and updateLayout picks a layout from the count
 * and sets the RTI box position, its width and the preferred size. A repaint then draws the
 * federates first and the RTI box last. Layout type, box position and box width are shared between
 * layout and painting, so updateLayout must run before the next paint.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JPanel;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;

public class FederationDiagramPanel
    extends JPanel
    implements
        UpdateHandler
    {
    
    private final ModelFederation _modelFederation;
    private ModelFederate[] _federates;
    private int _rtiBoxYpos = 110;
    /**
     * Layout modes chosen by updateLayout: small below 4 federates, medium for 4 to 7, large for 8
     * or more.
     */
    private final int DIAGRAM_TYPE_LARGE = 4;
    private final int DIAGRAM_TYPE_MEDIUM = 2;
    private final int DIAGRAM_TYPE_SMALL = 1;
    private int _lollipopDiagramType = DIAGRAM_TYPE_SMALL;
    private static final Color shadowColor   = new Color(0x00, 0x00, 0x00, 0x40 );
    private static final Color whiteColor  = new Color(0xff, 0xff, 0xff);
    private static final Color boxColor = new Color(0x94, 0xda, 0xe1);
    /**
     * Set only by updateLayout and never below 300; the panel's preferred width is this plus 10.
     */
    private int _rtiBoxWidth;
    private static final Color lollipopColor = new Color(0x80, 0x80, 0x80);
    private static final Color borderColor = new Color(0x80, 0x80, 0x80);
    private static final Color highlightColor = new Color(0xff, 0xff, 0xff);
    private static final Color adapterColor = new Color(0xE9, 0xD2, 0x82);
    private String _fddFile;

    public FederationDiagramPanel(ModelFederation federation)
    {
        _modelFederation = federation;
        _fddFile = _modelFederation.getFddFile();
        sortFederates(federation);
        setLayout(new BorderLayout());
        updateLayout();
    }


    private void sortFederates(ModelFederation federation)
    {
        _federates = federation.getFederates();
        // Orders by type ignoring case, then by id, so federates of one type sit side by side.
        Arrays.sort(_federates, new Comparator() {
            public int compare(Object jj1, Object jj2)
            {
                ModelFederate f1 = (ModelFederate) jj1;
                ModelFederate f2 = (ModelFederate) jj2;
                int result = f1.getType().compareToIgnoreCase(f2.getType());
                if (result == 0) {
                    return f1.getId().compareTo(f2.getId());
                } else {
                    return result;
                }

            }
        });
    }


    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The RTI box is painted last, over any line ends that meet its edges.
        paintFederates(g2);
        paintRtiBox(g2);
    }
    
    
    private void paintRtiBox(Graphics2D g2)
    {
        int X = 20;
        int Y = _rtiBoxYpos;
        int W = _rtiBoxWidth; 
        int H = 50;
        int R = 7;
        
        // The shadow is the same rounded rectangle shifted by (4, 5); translating back keeps the
        // box itself at (X, Y).
        g2.translate(4, 5);
        g2.setColor(shadowColor);
        g2.fillRoundRect(X, Y, W, H, R, R);
        g2.translate(-4, -5);
        g2.setColor(whiteColor);
        Paint savePaint = g2.getPaint();
        g2.setPaint(new GradientPaint(X, Y, whiteColor, X+W, Y+H, boxColor));
        g2.fillRoundRect(X, Y, W, H, R, R);
        g2.setPaint(savePaint);
        g2.setColor(borderColor);
        g2.drawRoundRect(X, Y, W, H, R, R);
        g2.setColor(Color.black);
        g2.setFont(new Font("SansSerif", Font.PLAIN, 10));
        g2.drawString("Central RTI Component", X+20, Y+14);
        g2.drawString("Host: " + _modelFederation.getCrcAddress(), X+20, Y+26);
        g2.drawString("FDD: " + _fddFile, X+20, Y+38);
        
    }
    
    
    /**
     * Draws one federate with the origin at its box's top-left corner, as translated by
     * paintFederates: a 120 by 60 box with shadow, three text lines, and a lollipop line whose
     * direction and length depend on the layout and index.
     */
    private void paintFederate(ModelFederate federate, int index, Graphics2D g2)
    {
        BasicStroke basicStroke1 = new BasicStroke(1.0F);
        BasicStroke basicStroke2 = new BasicStroke(2.0F);
        
        g2.translate(3, 4);
        g2.setColor(shadowColor);
        int X = 0;
        int Y = 0;
        int W = 120; 
        int H = 60;
        int R = 7;
        g2.fillRoundRect(X, Y, W, H, R, R);
        g2.translate(-3, -4);
        
        int textOffsetY1 = 9;
        int separatorY = 42;
        if (federate.isAdapterinUse()) {
            Paint savePaint = g2.getPaint();
            g2.setPaint(new GradientPaint(X, Y, whiteColor, X+W, Y+18, new Color(0xc4, 0xc4, 0xc4)));
            g2.fillRoundRect(X, Y, W, H, R, R);
            g2.setPaint(new GradientPaint(X, separatorY, highlightColor, X+W, Y+H, adapterColor));
            g2.fillRoundRect(X, separatorY, W, 18, R, R);
            g2.setPaint(Color.black);
            g2.drawLine(X, separatorY, X+W, separatorY);
            g2.drawString("1516 Adapter", X+12, separatorY+13);
            g2.setPaint(savePaint);
        } else {
            Paint savePaint = g2.getPaint();
            g2.setPaint(new GradientPaint(X, Y, whiteColor, X+W, Y+H, boxColor));
            g2.fillRoundRect(X, Y, W, H, R, R);
            g2.setPaint(savePaint);
        }
        // Adapter boxes lift the text 9 pixels, so baselines 22, 34 and 46 become 13, 25 and 37,
        // and the last line stays above the band at 42; the shift is undone after drawing.
        if (federate.isAdapterinUse()) {
            g2.translate(0, -textOffsetY1);
        }
        g2.setColor(Color.black);
        g2.setStroke(basicStroke1);
        g2.drawString(federate.getType(), X+12, Y+22);
        g2.drawString("Federate Id: " + federate.getId(), X+12, Y+34);
        g2.drawString(federate.getHost(), X+12, Y+46);
        if (federate.isAdapterinUse()) {
            g2.translate(0, textOffsetY1);
        }
        g2.setColor(borderColor);
        g2.drawRoundRect(X, Y, W, H, R, R);
        
        g2.setColor(lollipopColor);
        g2.setStroke(basicStroke2);
        // Lines start just below the box (y 62) or just above it (y -2). In the large layout with
        // the RTI box at 170, index 1 sits at y 250, so its line runs up from 248 to 222, just
        // under the box bottom at 220.
        if (_lollipopDiagramType == DIAGRAM_TYPE_SMALL) {
            g2.drawLine(60, 62, 60, 90);
        } else if (_lollipopDiagramType == DIAGRAM_TYPE_MEDIUM) {
            if (index%2 == 0) {
                // Draw line down
                g2.drawLine(60, 62, 60, 90);
            } else {
                // Draw long line down
                g2.drawLine(60, 62, 60, 163);
            }    
        } else if (_lollipopDiagramType == DIAGRAM_TYPE_LARGE) {
            if (index%4 == 0) {
                // Draw line down
                g2.drawLine(60, 62, 60, 90);
            } else if (index%4 == 1) {
                // Draw line up
                g2.drawLine(60, -2, 60, -28);
            } else if (index%4 == 2) {
                // Draw long line down
                g2.drawLine(60, 62, 60, 163);
            } else {
                // Draw long line up
                g2.drawLine(60, -2, 60, -101);
            }    
        }    
        // Leaves a 1-pixel stroke for whatever is drawn next, including the RTI box border.
        g2.setStroke(basicStroke1);
    }
    
    
    private void paintFederates(Graphics2D g2)
    {
        g2.setFont(new Font("SansSerif", Font.PLAIN, 10));
        
        for (int i=0; i < _federates.length; i++) {
            
            ModelFederate federate = _federates[i];    
            
            int translateX = 0;
            int translateY = 0; 
            
            if (_lollipopDiagramType == DIAGRAM_TYPE_SMALL) {
                // One row 90 pixels above the box with 24-pixel gaps; i = 1 lands at x 20 + 24 +
                // 144 = 188.
                int tmp = 24;
                translateX = 20 + tmp + i*(120+tmp);
                translateY = _rtiBoxYpos - 90;
            } else if (_lollipopDiagramType == DIAGRAM_TYPE_MEDIUM) {
                // Steps of 84 pixels, so odd indexes, raised 73 into a second row, overlap their
                // neighbours horizontally; i = 1 gives x 128 and y 7.
                translateX = 20 + (7*i+2)*120/10;
                translateY = _rtiBoxYpos - 90;
                if (i%2 != 0) {
                    translateY -= 73;
                }
            } else if (_lollipopDiagramType == DIAGRAM_TYPE_LARGE) {
                // Each index pair shares a column, and i%4 picks one of two rows above the box or
                // two below it; with the box at 170 the rows are at y 80, 250, 7 and 323.
                translateX = 20 + (7*(i/2)+2)*120/10;
                if (i%4 == 0) {
                    translateY = _rtiBoxYpos - 90;
                } else if (i%4 == 1) {
                    translateY = _rtiBoxYpos + 50 + 30;
                } else if (i%4 == 2) {
                    translateY = _rtiBoxYpos - 90 - 73;
                } else {
                    translateY = _rtiBoxYpos + 50 + 30 + 60 + 13;
                }    
            }
            
            g2.translate(translateX, translateY);
            
            g2.setColor(Color.black);
            paintFederate(federate, i, g2);
            g2.translate(-translateX, -translateY);
        }    
    }
    
    
    /**
     * Sizes the RTI box to span the federate columns and sets the preferred size; revalidate makes
     * the parent lay the panel out again at that size.
     */
    private void updateLayout()
    {
        if (_federates.length >= 8) {
            _lollipopDiagramType = DIAGRAM_TYPE_LARGE;
        } else if (_federates.length >= 4) {
            _lollipopDiagramType = DIAGRAM_TYPE_MEDIUM;
        } else {
            _lollipopDiagramType = DIAGRAM_TYPE_SMALL;
        }
        
        //Width height of panel that will be computed
        int W;
        int H = 300;
        
        if (_lollipopDiagramType == DIAGRAM_TYPE_SMALL) {
            int tmp = 24;
            _rtiBoxYpos = 110;
            // For example, 3 federates give 24 + 3*144 = 456.
            _rtiBoxWidth = tmp + _federates.length*(120+tmp);
            H = 150;
        } else if (_lollipopDiagramType == DIAGRAM_TYPE_MEDIUM) {
            _rtiBoxYpos = 170;
            _rtiBoxWidth = 40 + (_federates.length*7+3)*120/10;
            // Tall enough for the RTI box (height 50) and its shadow (offset 5).
            H = _rtiBoxYpos + 50 + 5;
        } else if (_lollipopDiagramType == DIAGRAM_TYPE_LARGE) {
            // Half the count rounded up, which is the number of columns: 9 federates give 5, so
            // the width is 40 + 38*12 = 496.
            int federateCountRoundedUpToEven = (_federates.length + 1)/2;
            _rtiBoxYpos = 170;
            _rtiBoxWidth = 40 + (federateCountRoundedUpToEven*7+3)*120/10;
            H = 266;
        }
        // Minimum width, for example for a single small-layout federate, whose formula gives only
        // 168.
        if (_rtiBoxWidth < 300) {
            _rtiBoxWidth = 300;
        }                
        W = 10 + _rtiBoxWidth;
        setPreferredSize(new Dimension(W, H));
        revalidate();
    }


    /**
     * Both federate notices re-sort, re-layout and repaint in that order, since painting reads the
     * sorted array and the layout fields; other types are ignored.
     */
    public void handleUpdate(UpdateNotification notification)
    {
        switch(notification.getType()) {    

            case ModelCRC.FEDERATE_ADDED:
                sortFederates(_modelFederation);
                updateLayout();
                repaint();
                break;    
                
            case ModelCRC.FEDERATE_REMOVED:    
                sortFederates(_modelFederation);
                updateLayout();
                repaint();
                break;
        }    
    }
}
