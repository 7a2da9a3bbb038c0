package se.zalvivex.prti1516.ui;

/**
 * A view that can reload what it shows from its model.
 */
public interface Refreshable {
    void refresh();
}
