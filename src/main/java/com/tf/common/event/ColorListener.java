package com.tf.common.event;

import java.util.EventListener;

/**
 * Receives the color events of the palette controls.
 */
public interface ColorListener extends EventListener {
    /**
     * Called when the color of the source changes, for instance while the mouse is dragged.
     */
    void colorChanged(ColorEvent e);

    /**
     * Called when the color of the source is chosen, by a double press or Enter.
     */
    void colorSelected(ColorEvent e);
}
