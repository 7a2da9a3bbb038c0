/*
 * Tree node titled "Network Info" for one federation; each createPanel call builds a new
 * FederationPanel3 over it.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;
import se.zalvivex.prti1516.model.ModelFederation;

public class NetworkInfoNode extends ExplorerNode {

    private final ModelFederation federation;

    public NetworkInfoNode(ModelFederation federation) {
        super("Network Info", "network-icon-16.gif");
        this.federation = federation;
    }

    @Override
    public JPanel createPanel() {
        return new FederationPanel3(federation);
    }

}
