/*
 * Shows one federation: a name panel at the top, a scrollable diagram panel in the centre and a
 * destroy button at the bottom. handleUpdate passes every notification to the diagram panel first.
 * It then removes this panel from its parent when its own federation is removed. Destroying is
 * refused while any federate is joined. Otherwise the user is asked to confirm, and the destroy
 * call runs on a new thread.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;

public class FederationPanel extends JPanel implements UpdateHandler {

    private ModelFederation _modelFederation;
    /**
     * Kept as a field so handleUpdate can forward each notification to it.
     */
    private FederationDiagramPanel _lollipopPanel;

    public FederationPanel(ModelFederation modelFederation) {
        _modelFederation = modelFederation;
        buildUi();
    }

    private void buildUi() {
        setLayout(new BorderLayout());
        FederationNamePanel namePanel = new FederationNamePanel(_modelFederation);
        _lollipopPanel = new FederationDiagramPanel(_modelFederation);
        JPanel buttonPanel = new JPanel(new FlowLayout());

        JButton button = new JButton("Destroy Federation Execution");
        buttonPanel.add(button);
        button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) { destroyFederation(); }
            });

        add(namePanel,                      BorderLayout.NORTH);
        add(new JScrollPane(_lollipopPanel),BorderLayout.CENTER);
        add(buttonPanel,                    BorderLayout.SOUTH);
    }

    private void destroyFederation() {
        // Checked against the model's federate list at click time; with one or more federates a
        // message is shown and nothing is destroyed.
        if (_modelFederation.getFederates().length != 0) {
            JOptionPane.showMessageDialog(this,
                    "Cannot destroy federation with joined federates.",
                    "pRTI Explorer", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (JOptionPane.showConfirmDialog(this,
                    "Are you sure you want to destroy this federation?",
                    "pRTI Explorer", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION) {
            // Run on a separate thread so the Swing event thread is not held up while the destroy
            // call completes.
            new Thread() {
                @Override
                public void run() { _modelFederation.destroyFederationExecution(); }
            }.start();
        }
    }

    @Override
    public void handleUpdate(UpdateNotification event) {
        // Forwarded before the type check, so the diagram sees every event, including the removal
        // of this federation.
        _lollipopPanel.handleUpdate(event);
        switch (event.getType()) {
            case ModelCRC.FEDERATION_REMOVED:
                // Compared by reference; removal of any other federation is ignored.
                if ((ModelFederation)event.getData() == _modelFederation) {
                    Container parent = getParent();
                    parent.remove(this);
                    // Validate and repaint so the parent lays out and redraws the space this panel
                    // leaves.
                    parent.validate();
                    parent.repaint();
                }
                break;
        }
    }

}
