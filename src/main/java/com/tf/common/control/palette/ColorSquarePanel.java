package com.tf.common.control.palette;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Holds the color square and the lightness slider of a ColorSelectionPanel.
 */
class ColorSquarePanel extends JPanel {
    private static final long serialVersionUID = -1506734215841839326L;

    ColorSquarePanel(ColorSelectionPanel owner) {
    }

    /**
     * The owner's BoxLayout would otherwise widen this panel to the spinners, and the square with
     * it, while the square maps the pointer by its own fixed size.
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
}
