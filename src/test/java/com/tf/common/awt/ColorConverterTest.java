/*
 * Checks the RGB and HSL conversions both ways against known pairs, then sweeps a grid of inputs
 * to confirm every output component stays within 0..1.
 */
package com.tf.common.awt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColorConverterTest {
    /**
     * Tolerance for float rounding in the conversions.
     */
    private static final float EPS = 1e-5f;

    @Test
    public void convertsKnownColorsBothWays() {
        float[][] rgb = { { 1, 0, 0 }, { 0, 1, 1 }, { 0.5f, 0.5f, 0.5f }, { 1, 1, 1 }, { 0, 0.5f, 0 } };
        // Row i is the HSL of rgb[i]. For example, dark green 0, 0.5, 0 has max 0.5 and min 0, so
        // l = 0.25 and s = 0.5 / 0.5 = 1, and green is the max, so h = (0 − 0 + 2) / 6 = 1/3.
        float[][] hsl = { { 0, 1, 0.5f }, { 0.5f, 1, 0.5f }, { 0, 0, 0.5f }, { 0, 0, 1 }, { 1 / 3f, 1, 0.25f } };
        for (int i = 0; i < rgb.length; ++i) {
            assertArrayEquals(hsl[i], ColorConverter.rgbToHsl(rgb[i][0], rgb[i][1], rgb[i][2]), EPS);
            assertArrayEquals(rgb[i], ColorConverter.hslToRgb(hsl[i][0], hsl[i][1], hsl[i][2]), EPS);
        }
        // A hue of a whole turn is red again.
        assertArrayEquals(rgb[0], ColorConverter.hslToRgb(1, 1, 0.5f), EPS);
    }

    @Test
    public void outputsStayWithinZeroToOne() {
        // Steps 0..20 inclusive give 21³ = 9261 triples, and each triple is tried both as HSL and
        // as RGB.
        for (int i = 0; i <= 20; ++i) {
            for (int j = 0; j <= 20; ++j) {
                for (int k = 0; k <= 20; ++k) {
                    assertWithinRange(ColorConverter.hslToRgb(i / 20f, j / 20f, k / 20f));
                    assertWithinRange(ColorConverter.rgbToHsl(i / 20f, j / 20f, k / 20f));
                }
            }
        }
    }

    private static void assertWithinRange(float[] values) {
        for (float v : values) {
            assertTrue(v + " out of 0..1", v >= 0f && v <= 1f);
        }
    }
}
