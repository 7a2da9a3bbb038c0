/*
 * Shows the federation name, read once when the panel is built, in a read-only field beside a
 * label, in one row at the top of a vertical box; nothing here updates it later.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import se.zalvivex.prti1516.model.ModelFederation;

class FederationNamePanel
    extends JPanel
{
    private ModelFederation _modelFederation;

    
    public FederationNamePanel(ModelFederation federation)
    {
        super();
        
        _modelFederation = federation;
        
        String noFederationName = "<Unknown>";
        String federationName = _modelFederation.getName();
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        
        JLabel federationNameLabel = new JLabel("Federation name:  ");
        // Maximum sizes of 200 by 50 stop BoxLayout from stretching the label and field across the
        // row; the horizontal glue takes the rest.
        federationNameLabel.setMaximumSize(new Dimension(200, 50));
        

        JTextField federationNameText = new JTextField(20);
        federationNameText.setMaximumSize(new Dimension(200, 50));
        federationNameText.setText(federationName);
        federationNameText.setEditable(false);
        
        // The control-coloured background and etched border set the field apart from editable
        // inputs.
        federationNameText.setBackground(SystemColor.control);
        federationNameText.setEditable(false);
        federationNameText.setBorder(BorderFactory.createEtchedBorder());
        
        panel.add(Box.createRigidArea(new Dimension(5, 1)));
        panel.add(federationNameLabel);
        panel.add(federationNameText);
        panel.add(Box.createHorizontalGlue());

        // A 10-pixel strut above and glue below keep the row at the top.
        add(Box.createRigidArea(new Dimension(1, 10)));
        add(panel);
        add(Box.createVerticalGlue());
    }
}
