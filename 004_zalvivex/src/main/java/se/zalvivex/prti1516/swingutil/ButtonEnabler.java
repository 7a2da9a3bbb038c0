package se.zalvivex.prti1516.swingutil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

/**
 * Keeps components enabled while their check box is checked. Components are Swing components or
 * button groups (every button of the group follows). refresh() applies the current check states.
 */
public class ButtonEnabler {

    private final List checkBoxes = new ArrayList();
    private final List targets = new ArrayList();

    public void bind(JCheckBox checkBox, Object[] components) {
        checkBoxes.add(checkBox);
        targets.add(components);
    }

    public void refresh() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            boolean enabled = ((JCheckBox) checkBoxes.get(i)).isSelected();
            Object[] components = (Object[]) targets.get(i);
            for (int j = 0; j < components.length; j++) {
                if (components[j] instanceof ButtonGroup) {
                    Enumeration buttons = ((ButtonGroup) components[j]).getElements();
                    while (buttons.hasMoreElements()) {
                        ((AbstractButton) buttons.nextElement()).setEnabled(enabled);
                    }
                } else {
                    ((Component) components[j]).setEnabled(enabled);
                }
            }
        }
    }
}
