/*
 * Explorer tree node labelled "Object Instances" with its icon; it holds a federation model and
 * creates a new FederationPanel2 for it each time createPanel is called.
 */
package se.zalvivex.prti1516.explorer.federations;

import javax.swing.JPanel;

import se.zalvivex.prti1516.explorer.ExplorerNode;
import se.zalvivex.prti1516.model.ModelFederation;

public class ObjectInstancesTab
    extends ExplorerNode
{
    private final ModelFederation model;

    public ObjectInstancesTab(ModelFederation model)
    {
        super("Object Instances", "instance-icon.gif");
        this.model = model;
    }

    public JPanel createPanel()
    {
        return new FederationPanel2(model);
    }
}
