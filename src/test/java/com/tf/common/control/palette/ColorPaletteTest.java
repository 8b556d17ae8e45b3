/*
 * Before each test, takes the selection panel from a new chooser and finds its square, lightness
 * slider and spinners by walking the component tree. It sets a starting HSL color and then
 * attaches a recording listener. Mouse events go through dispatchEvent, and key events are passed
 * straight to processKeyEvent. Each test checks the shared log of event kinds, the last color, and
 * what every control shows.
 */
package com.tf.common.control.palette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tf.common.event.ColorEvent;
import com.tf.common.event.ColorListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the controls as a caller builds them, through their mouse and key events.
 */
public class ColorPaletteTest {
    /**
     * Logs each event as its name and kind, and keeps the last color.
     */
    static class Recorder implements ColorListener {
        /**
         * Shared between recorders, so the order of calls across several listeners shows in one
         * list.
         */
        final List<String> log;
        final String name;
        Color color;

        Recorder(List<String> log, String name) {
            this.log = log;
            this.name = name;
        }

        public void colorChanged(ColorEvent e) {
            log.add(name + "changed");
            color = e.getColor();
        }

        public void colorSelected(ColorEvent e) {
            log.add(name + "selected");
            color = e.getColor();
        }
    }

    private ColorSelectionPanel panel;
    private ColorSquare square;
    private LightnessSlider slider;
    private List<JSpinner> spinners;
    private List<String> log = new ArrayList<String>();
    private Recorder recorder = new Recorder(log, "");

    @Before
    public void setUp() {
        panel = new ColorChooserPanel().getSelectionPanel();
        square = find(panel, ColorSquare.class).get(0);
        slider = find(panel, LightnessSlider.class).get(0);
        spinners = find(panel, JSpinner.class);
        // Set before the recorder is attached, so every test starts with an empty log.
        panel.setHsl(0, 255, 128);
        panel.addColorListener(recorder);
    }

    /**
     * Searches depth first in child order, and does not search inside a matching component. The
     * spinner list therefore follows layout order, which assertShows takes as H, S, L, R, G, B.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static void mouse(Component c, int id, int x, int y, int clicks) {
        // Arguments are time 0, no modifiers, position x, y, the click count, and no popup
        // trigger. Dispatching runs the component's own processMouseEvent.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, clicks, false));
    }

    static KeyEvent key(Component c, int keyCode) {
        // Only built here, because callers pass it to processKeyEvent directly rather than through
        // focus.
        return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    private int[] spinnerValues() {
        int[] values = new int[spinners.size()];
        for (int i = 0; i < values.length; ++i) {
            values[i] = ((Integer) spinners.get(i).getValue()).intValue();
        }
        return values;
    }

    /**
     * The square and the six spinners show the given 0..255 HSL color, and the slider the
     * square's hue and saturation at that lightness.
     */
    private void assertShows(int h, int s, int l) {
        assertArrayEquals(new int[] { h, s, l }, panel.getHslValues());
        int[] rgb = panel.getRgb();
        assertArrayEquals(new int[] { h, s, l, rgb[0], rgb[1], rgb[2] }, spinnerValues());
        // The slider stores lightness as a whole pixel out of 130, so it can differ from l / 255
        // by up to one pixel's worth.
        assertEquals(l / 255f, slider.getLightness(), 1 / 130f);
        float[] hsl = square.getHsl();
        // Checks that the strip was redrawn with the square's current hue and saturation.
        assertEquals(ColorPaletteBase.hslToColor(hsl[0], hsl[1], slider.getLightness()), slider.colorAt(slider.markerY));
    }

    @Test
    public void pressAndDragOnSquarePickHueAndSaturation() {
        mouse(square, MouseEvent.MOUSE_PRESSED, 90, 0, 1);
        assertEquals(Arrays.asList("changed"), log);
        assertEquals(ColorPaletteBase.hslToColor(0.5f, 1f, 128 / 255f), recorder.color);
        // A hue of 0.5 and saturation 1 give 0.5 × 255 = 127.5, shown as 128 and 255, and the
        // lightness stays at its starting value.
        assertShows(128, 255, 128);

        mouse(square, MouseEvent.MOUSE_DRAGGED, 45, 65, 0);
        assertEquals(ColorPaletteBase.hslToColor(0.25f, 0.5f, 128 / 255f), recorder.color);
        assertShows(64, 128, 128);
    }

    @Test
    public void doublePressAndEnterSelectAndArrowsMoveOnSquare() {
        // A double press reports a change and then a selection, while Enter reports a selection
        // and then a change.
        mouse(square, MouseEvent.MOUSE_PRESSED, 90, 0, 2);
        assertEquals(Arrays.asList("changed", "selected"), log);
        square.processKeyEvent(key(square, KeyEvent.VK_ENTER));
        assertEquals(Arrays.asList("changed", "selected", "selected", "changed"), log);

        square.processKeyEvent(key(square, KeyEvent.VK_DOWN));
        assertEquals(5, log.size());
        // Down moves the marker 8 px from the top edge, so saturation becomes (130 − 8) / 130 of
        // 255.
        assertEquals(Math.round(122 / 130f * 255), panel.getHslValues()[1]);
        // Keys other than Enter and the arrows return before any notification, so the log stays at
        // 5.
        square.processKeyEvent(key(square, KeyEvent.VK_SPACE));
        assertEquals(5, log.size());
    }

    @Test
    public void pressAndDragOnLightnessSliderChangeLightness() {
        mouse(slider, MouseEvent.MOUSE_PRESSED, 5, 91, 1);
        assertEquals(Arrays.asList("changed"), log);
        // A press at y = 91 gives lightness (130 − 91) / 130 = 39/130.
        assertEquals(ColorPaletteBase.hslToColor(0f, 1f, 39 / 130f), recorder.color);
        assertShows(0, 255, Math.round(39 / 130f * 255));
        assertEquals(39 / 130f, square.getHsl()[2], 0.005f);

        // The top edge is lightness 1, which is white whatever the hue.
        mouse(slider, MouseEvent.MOUSE_DRAGGED, 5, 0, 0);
        assertEquals(Color.white, recorder.color);
        assertShows(0, 255, 255);
    }

    @Test
    public void spinnerEditsReachTheOtherControlsAndListeners() {
        // Index 4 is the green spinner. Raising green to 255 gives 255, 255, 1, a yellow about a
        // sixth of a turn round, so hue 43.
        spinners.get(4).setValue(Integer.valueOf(255));
        assertEquals(Arrays.asList("changed"), log);
        assertEquals(new Color(255, 255, 1), recorder.color);
        assertShows(43, 255, 128);

        spinners.get(0).setValue(Integer.valueOf(170));
        assertEquals(Arrays.asList("changed", "changed"), log);
        int[] rgb = panel.getRgb();
        // The expected color is read back from the panel, not written as a constant.
        assertEquals(new Color(rgb[0], rgb[1], rgb[2]), recorder.color);
        assertShows(170, 255, 128);
    }

    @Test
    public void setColorThenReadItBack() {
        panel.setRgb(51, 102, 204);
        assertArrayEquals(new int[] { 51, 102, 204 }, panel.getRgb());
        panel.setHsl(20, 200, 90);
        assertArrayEquals(new int[] { 20, 200, 90 }, panel.getHslValues());
    }

    @Test
    public void colorSliderReportsTheHueUnderThePointer() {
        ColorSlider colorSlider = new ColorSliderPanel().getSlider();
        colorSlider.addColorListener(recorder);
        // y = 65 is hue 65/130 = 0.5, which is cyan, and y = 0 is hue 0, which is red.
        mouse(colorSlider, MouseEvent.MOUSE_PRESSED, 5, 65, 1);
        assertEquals(Arrays.asList("changed"), log);
        assertEquals(Color.cyan, recorder.color);

        mouse(colorSlider, MouseEvent.MOUSE_PRESSED, 5, 0, 2);
        assertEquals(Arrays.asList("changed", "changed", "selected"), log);
        assertEquals(Color.red, recorder.color);

        colorSlider.processKeyEvent(key(colorSlider, KeyEvent.VK_DOWN));
        // Down moves the marker from 0 to 8, so the hue becomes 8/130.
        assertEquals(ColorPaletteBase.hslToColor(8 / 130f, 1f, 0.5f), recorder.color);
    }

    @Test
    public void listenersRunLastRegisteredFirstUntilRemoved() {
        Recorder second = new Recorder(log, "second ");
        panel.addColorListener(second);
        mouse(square, MouseEvent.MOUSE_PRESSED, 90, 0, 1);
        // The listener added last is called first.
        assertEquals(Arrays.asList("second changed", "changed"), log);

        panel.removeColorListener(second);
        panel.removeColorListener(recorder);
        // With both listeners removed, this press adds nothing, so the log stays at 2.
        mouse(square, MouseEvent.MOUSE_PRESSED, 10, 10, 1);
        assertEquals(2, log.size());
    }

    @Test
    public void pressesOutsideAreClampedToTheEdge() {
        // Positions beyond the edges are clamped to the inclusive bounds. The left edge gives
        // saturation 0, and the top edge gives hue 255 and saturation 255.
        mouse(square, MouseEvent.MOUSE_PRESSED, -20, 500, 1);
        assertShows(0, 0, 128);
        mouse(square, MouseEvent.MOUSE_PRESSED, 500, -20, 1);
        assertShows(255, 255, 128);
        mouse(slider, MouseEvent.MOUSE_PRESSED, 5, -20, 1);
        assertShows(255, 255, 255);
        // Clamped to 130, the bottom edge, which is lightness 0.
        mouse(slider, MouseEvent.MOUSE_PRESSED, 5, 500, 1);
        assertShows(255, 255, 0);
    }
}
