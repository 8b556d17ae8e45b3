package com.tf.common.awt;

/**
 * Converts between RGB and HSL. Every component is 0..1, and the hue is a fraction of a turn, so
 * 0 and 1 are both red.
 */
public class ColorConverter {
    /**
     * A grey gives hue 0 and saturation 0.
     */
    public static float[] rgbToHsl(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;
        float d = max - min;
        if (d > 0f) {
            s = l > 0.5f ? d / (2f - max - min) : d / (max + min);
            if (max == r) {
                h = (g - b) / d + (g < b ? 6f : 0f);
            } else if (max == g) {
                h = (b - r) / d + 2f;
            } else {
                h = (r - g) / d + 4f;
            }
            h /= 6f;
        }
        return new float[] { clamp(h), clamp(s), clamp(l) };
    }

    public static float[] hslToRgb(float h, float s, float l) {
        float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
        float p = 2f * l - q;
        return new float[] { hueToChannel(p, q, h + 1f / 3f), hueToChannel(p, q, h),
                hueToChannel(p, q, h - 1f / 3f) };
    }

    /**
     * One channel, from its hue offset t wrapped into 0..1.
     */
    private static float hueToChannel(float p, float q, float t) {
        if (t < 0f) {
            t += 1f;
        } else if (t > 1f) {
            t -= 1f;
        }
        float c;
        if (t < 1f / 6f) {
            c = p + (q - p) * 6f * t;
        } else if (t < 0.5f) {
            c = q;
        } else if (t < 2f / 3f) {
            c = p + (q - p) * (2f / 3f - t) * 6f;
        } else {
            c = p;
        }
        return clamp(c);
    }

    /**
     * Rounding can leave a result just outside 0..1, which the Color float constructor refuses.
     */
    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
