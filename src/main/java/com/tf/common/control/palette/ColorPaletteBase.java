/*
 * Shared base for the palette widgets. Its static helpers convert between HSL and RGB through
 * ColorConverter, with every component a float. Its listener methods keep ColorListeners in
 * JComponent's listenerList. Subclasses call notifyChanged or notifySelected with a Color, and
 * every listener then receives a ColorEvent whose source is this component.
 */
package com.tf.common.control.palette;

import com.tf.common.awt.ColorConverter;
import com.tf.common.event.ColorEvent;
import com.tf.common.event.ColorListener;

import java.awt.Color;

import javax.swing.JComponent;

public class ColorPaletteBase extends JComponent {
    private static final long serialVersionUID = -7685316433614324662L;

    static Color hslToColor(float h, float s, float l) {
        float[] rgb = hslToRgb(h, s, l);
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    static float[] rgbToHsl(float r, float g, float b) {
        return ColorConverter.rgbToHsl(r, g, b);
    }

    static float[] hslToRgb(float h, float s, float l) {
        return ColorConverter.hslToRgb(h, s, l);
    }

    public void addColorListener(ColorListener listener) {
        listenerList.add(ColorListener.class, listener);
    }

    public void removeColorListener(ColorListener listener) {
        listenerList.remove(ColorListener.class, listener);
    }

    protected void notifyChanged(Color newColor) {
        ColorListener[] listeners = listenerList.getListeners(ColorListener.class);
        ColorEvent event = null;
        for (int i = 0; i < listeners.length; ++i) {
            // The event is created on the first listener and reused for the rest, so nothing is
            // allocated when no one listens.
            if (event == null) {
                event = new ColorEvent(this, newColor);
            }
            listeners[i].colorChanged(event);
        }
    }

    protected void notifySelected(Color newColor) {
        ColorListener[] listeners = listenerList.getListeners(ColorListener.class);
        ColorEvent event = null;
        for (int i = 0; i < listeners.length; ++i) {
            if (event == null) {
                event = new ColorEvent(this, newColor);
            }
            listeners[i].colorSelected(event);
        }
    }
}
