/*
 * Builds a panel with a localized label from the DialogResource bundle on top and a ColorSlider
 * centered below it in a FlowLayout, inside a 5-pixel empty border on every side.
 */
package com.tf.common.control.palette;

import com.tf.common.util.ResourceHelper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColorSliderPanel extends JPanel {
    private static final long serialVersionUID = -2648175252473999127L;

    private static ResourceHelper resources = ResourceHelper.getInstance("com.tf.common.dlg.resources.DialogResource",
            Locale.getDefault(), ColorSliderPanel.class.getClassLoader());
    private ColorSlider slider;

    public ColorSliderPanel() {
        setLayout(new BorderLayout());
        add(new JLabel(resources.getString("TFColorSelectionDialog.colorLabel")), BorderLayout.NORTH);
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        panel.add(slider = new ColorSlider());
        add(panel, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    /**
     * Returns the ColorSlider created in the constructor, the instance on screen, so callers can
     * attach listeners to it.
     */
    public ColorSlider getSlider() {
        return slider;
    }
}
