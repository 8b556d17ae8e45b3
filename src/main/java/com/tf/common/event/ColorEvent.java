package com.tf.common.event;

import java.awt.Color;
import java.util.EventObject;

/**
 * A color event; the source is the palette control that sent it.
 */
public class ColorEvent extends EventObject {
    private static final long serialVersionUID = 3916046728187318843L;

    private Color color;

    public ColorEvent(Object source, Color color) {
        super(source);
        this.color = color;
    }

    /**
     * Returns the color that the source changed to or selected.
     */
    public Color getColor() {
        return color;
    }
}
