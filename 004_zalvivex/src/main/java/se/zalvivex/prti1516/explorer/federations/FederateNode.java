/*
 * Tree node for one federate, labelled with its type and id. Each createPanel call builds a new
 * FederatePanel.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;

public class FederateNode extends ExplorerNode {

    private FederateData federateData;

    public FederateNode(FederateData federateData) {
        // Type "Tank" and id 7 give the label "Tank<7>"; toString builds the same text.
        super(federateData.getType() + "<" + federateData.getId() + ">", "federate-icon.gif");
        this.federateData = federateData;
    }

    @Override
    public JPanel createPanel() {
        return new FederatePanel(federateData);
    }

    @Override
    public String toString() {
        return federateData.getType() + "<" + federateData.getId() + ">";
    }

}
