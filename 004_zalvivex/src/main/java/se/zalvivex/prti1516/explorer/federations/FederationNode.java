/*
 * Tree node for one federation, labelled with the federation name; each createPanel call returns a
 * new FederationPanel for that federation.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;
import se.zalvivex.prti1516.model.ModelFederation;

public class FederationNode extends ExplorerNode {

    private ModelFederation federation;

    public FederationNode(ModelFederation federation) {
        super(federation.getName(), "federation-icon-16.gif");
        this.federation = federation;
    }

    @Override
    public JPanel createPanel() {
        return new FederationPanel(federation);
    }

}
