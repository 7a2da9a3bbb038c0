/*
 * Top-level explorer component: a split pane with the navigation tree on the left and, on the
 * right, a pane that shows the selected node's panel. It holds the ModelCRC, lets the tree panel
 * read it, and registers the tree as the model's observer. When it is removed from the screen it
 * cleans up the model and detaches the observer. Other panels navigate through selectPage and
 * selectFederation, which forward to the tree.
 */
package se.zalvivex.prti1516.explorer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederation;

/**
 * "Main" class for the pRTI explorer.
 */
public class ExplorerPanel extends JPanel {

    private JPanel _rightPane;
    private ExplorerTreePanel _treePanel;
    private ModelCRC _modelCRC;

    // ============================================================
    public ExplorerPanel(ModelCRC modelCRC) {
        // If layout throws, the trace is printed and the failure is passed on to the caller.
        _modelCRC = modelCRC;
        // The model is stored before initLayout because the tree panel reads it through
        // getModelCRC while it is being constructed.
        try {
            initLayout();
            // The observer is added only after the tree has been filled from the model's current
            // state, so later changes arrive as notifications.
            _modelCRC.addObserver(_treePanel);
        } catch(Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    // ============================================================
    private void initLayout() throws Exception {
        setLayout(new BorderLayout());

        JSplitPane splitPane = new JSplitPane();
        add(splitPane, BorderLayout.CENTER);

        // This pane must exist before the tree panel is created, because that constructor attaches
        // a listener to it and empties it.
        _rightPane = new JPanel(new BorderLayout());
        _rightPane.setPreferredSize(new Dimension(450, 200));

        _treePanel = new ExplorerTreePanel(this);
        _treePanel.setPreferredSize(new Dimension(250, 200));
        _treePanel.setMinimumSize(new Dimension(250, 200));

        // "left" and "right" are the JSplitPane constraint values for its two sides.
        splitPane.add(_treePanel, "left");
        splitPane.add(_rightPane, "right");

        setVisible(true);
    }

    // ============================================================
    public void removeNotify() {
        super.removeNotify();
        // The null check makes cleanup run once. Later removeNotify calls do nothing, and
        // getModelCRC then returns null.
        if (_modelCRC != null) {
            _modelCRC.cleanup();
            _modelCRC.deleteObserver(_treePanel);
            _modelCRC = null;
        }
    }

    // ============================================================
    ModelCRC getModelCRC() {
        return _modelCRC;
    }

    // ============================================================
    public JComponent getRightPane() {
        return _rightPane;
    }

    // ============================================================
    public void selectPage(int page) {
        _treePanel.selectPage(page);
    }

    // ============================================================
    public void selectFederation(ModelFederation federation) {
        _treePanel.selectFederation(federation);
    }
}
