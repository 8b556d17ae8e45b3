/*
 * Builds a panel with a localized label from the DialogResource bundle on top and a
 * ColorSelectionPanel centered below it in a FlowLayout. getSelectionPanel exposes the selection
 * panel so callers can listen to it or set its values.
 */
package com.tf.common.control.palette;

import com.tf.common.util.ResourceHelper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColorChooserPanel extends JPanel {
    private static final long serialVersionUID = -8658662004319238797L;

    private static ResourceHelper resources = ResourceHelper.getInstance("com.tf.common.dlg.resources.DialogResource",
            Locale.getDefault(), ColorSliderPanel.class.getClassLoader());
    private ColorSelectionPanel selectionPanel;

    public ColorChooserPanel() {
        setLayout(new BorderLayout());
        add(new JLabel(resources.getString("TFColorSelectionDialog.colorLabel")), BorderLayout.NORTH);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        // The same instance is kept in selectionPanel, so getSelectionPanel returns the component
        // on screen.
        panel.add(selectionPanel = new ColorSelectionPanel());
        add(panel, BorderLayout.CENTER);
    }

    public ColorSelectionPanel getSelectionPanel() {
        return selectionPanel;
    }
}
