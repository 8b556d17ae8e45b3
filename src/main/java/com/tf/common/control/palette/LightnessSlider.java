package com.tf.common.control.palette;

import java.awt.Color;

/**
 * The strip beside the color square: the lightness of the current hue and saturation, from 1 at
 * the top to 0 at the bottom. It starts at lightness 1, as ColorSquare does.
 */
class LightnessSlider extends ColorSlider {
    private static final long serialVersionUID = 2231764880563013795L;

    private float hue;
    private float saturation;

    Color colorAt(int y) {
        return hslToColor(hue, saturation, (HEIGHT - y) / (float) HEIGHT);
    }

    public float getLightness() {
        return (HEIGHT - markerY) / (float) HEIGHT;
    }

    /**
     * Like ColorSquare.setHsl, repaints and does not notify listeners.
     */
    public void setHueSaturation(float h, float s) {
        hue = h;
        saturation = s;
        drawStrip();
        repaint();
    }

    public void setHsl(float h, float s, float l) {
        markerY = (int) ((1f - l) * HEIGHT);
        setHueSaturation(h, s);
    }
}
