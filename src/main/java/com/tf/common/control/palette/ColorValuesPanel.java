package com.tf.common.control.palette;

import javax.swing.JPanel;

/**
 * Holds the HSL and RGB spinners of a ColorSelectionPanel.
 */
class ColorValuesPanel extends JPanel {
    private static final long serialVersionUID = 8054417390217665402L;

    ColorValuesPanel(ColorSelectionPanel owner) {
    }
}
