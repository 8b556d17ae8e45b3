/*
 * Combines a color square, a lightness slider and six integer spinners (hue, saturation,
 * lightness, red, green, blue, each 0..255) into one editor and keeps them in step. A spinner edit
 * arrives in stateChanged, and a square or slider edit arrives in colorChanged. Both push the
 * value to the other controls through setRgb or setHsl, then pass a change event to this panel's
 * own ColorListeners. The square's hue, saturation and lightness floats are the reference state
 * that getRgb and getHslValues read.
 */
package com.tf.common.control.palette;

import com.tf.common.event.ColorEvent;
import com.tf.common.event.ColorListener;
import com.tf.common.util.PlatformUtil;
import com.tf.common.util.ResourceHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorSelectionPanel extends ColorPaletteBase implements ChangeListener, ColorListener {
    private static final long serialVersionUID = 5200465541729438486L;

    private ColorSquare colorSquare;
    private LightnessSlider lightnessSlider;
    private JSpinner hueSpinner;
    private JSpinner saturationSpinner;
    private JSpinner lightnessSpinner;
    private JSpinner redSpinner;
    private JSpinner greenSpinner;
    private JSpinner blueSpinner;
    /**
     * Boxed Integers 0..255 used for every spinner value. Because the setters index into this
     * array, a component outside 0..255 throws ArrayIndexOutOfBoundsException.
     */
    private static final Integer[] INTEGER_VALUES;
    private static ResourceHelper resources = ResourceHelper.getInstance("com.tf.common.dlg.resources.DialogResource",
            Locale.getDefault(), ColorSelectionPanel.class.getClassLoader());

    static {
        INTEGER_VALUES = new Integer[256];
        for (int i = 0; i < INTEGER_VALUES.length; ++i) {
            INTEGER_VALUES[i] = new Integer(i);
        }
    }

    public ColorSelectionPanel() {
        initLayout();
    }

    private void initLayout() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(createSquarePanel());
        add(Box.createVerticalStrut(5));
        add(createSpinnerPanel());

        colorSquare.addColorListener(this);
        lightnessSlider.addColorListener(this);

        // Listeners are attached only after createSpinnerPanel has set the initial spinner values,
        // so those values do not fire stateChanged or reach the square.
        addSpinnerListeners();
    }

    private JPanel createSquarePanel() {
        JPanel panel = new ColorSquarePanel(this);
        panel.setAlignmentX(0.5f);
        panel.setLayout(new BorderLayout(6, 0));

        colorSquare = new ColorSquare();
        panel.add(colorSquare, BorderLayout.CENTER);

        lightnessSlider = new LightnessSlider();
        panel.add(lightnessSlider, BorderLayout.EAST);
        return panel;
    }

    private JPanel createSpinnerPanel() {
        JPanel panel = new ColorValuesPanel(this);
        panel.setAlignmentX(0.5f);
        panel.setLayout(new GridLayout(1, 2, 5, 5));

        JPanel hslPanel = new JPanel();
        hslPanel.setLayout(new GridLayout(3, 2, 5, 5));
        hslPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.hue")));
        // Hue is on a 0..255 scale, not in degrees, like saturation and lightness. It is divided
        // by 255 before reaching the square, so 128 becomes about 0.502.
        hueSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        hslPanel.add(hueSpinner);
        hslPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.saturation")));
        saturationSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        hslPanel.add(saturationSpinner);
        hslPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.lightness")));
        lightnessSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        hslPanel.add(lightnessSpinner);
        panel.add(hslPanel);

        JPanel rgbPanel = new JPanel();
        rgbPanel.setLayout(new GridLayout(3, 2, 5, 5));
        rgbPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.red")));
        redSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        rgbPanel.add(redSpinner);
        rgbPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.green")));
        greenSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        rgbPanel.add(greenSpinner);
        rgbPanel.add(new JLabel(resources.getString("TFColorSelectionDialog.blue")));
        blueSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        rgbPanel.add(blueSpinner);
        panel.add(rgbPanel);

        int width = 47;
        if (PlatformUtil.needsWideSpinners()) {
            width = 60;
        }
        // Only the width is overridden (47, or 60 when PlatformUtil.needsWideSpinners() is true),
        // and each spinner keeps its own preferred height.
        hueSpinner.setPreferredSize(new Dimension(width, hueSpinner.getPreferredSize().height));
        saturationSpinner.setPreferredSize(new Dimension(width, saturationSpinner.getPreferredSize().height));
        lightnessSpinner.setPreferredSize(new Dimension(width, lightnessSpinner.getPreferredSize().height));
        redSpinner.setPreferredSize(new Dimension(width, redSpinner.getPreferredSize().height));
        greenSpinner.setPreferredSize(new Dimension(width, greenSpinner.getPreferredSize().height));
        blueSpinner.setPreferredSize(new Dimension(width, blueSpinner.getPreferredSize().height));

        // Starting values are HSL 0, 255, 255 and RGB 255, 0, 0. They are written to the spinner
        // models only and are not applied to the square.
        hueSpinner.setValue(INTEGER_VALUES[0]);
        saturationSpinner.setValue(INTEGER_VALUES[255]);
        lightnessSpinner.setValue(INTEGER_VALUES[255]);
        redSpinner.setValue(INTEGER_VALUES[255]);
        greenSpinner.setValue(INTEGER_VALUES[0]);
        blueSpinner.setValue(INTEGER_VALUES[0]);

        return panel;
    }

    private void addSpinnerListeners() {
        hueSpinner.addChangeListener(this);
        redSpinner.addChangeListener(this);
        saturationSpinner.addChangeListener(this);
        greenSpinner.addChangeListener(this);
        lightnessSpinner.addChangeListener(this);
        blueSpinner.addChangeListener(this);
    }

    private void removeSpinnerListeners() {
        hueSpinner.removeChangeListener(this);
        redSpinner.removeChangeListener(this);
        saturationSpinner.removeChangeListener(this);
        greenSpinner.removeChangeListener(this);
        lightnessSpinner.removeChangeListener(this);
        blueSpinner.removeChangeListener(this);
    }

    public void stateChanged(ChangeEvent e) {
        // Detaching first stops the setValue calls inside setRgb or setHsl from re-entering this
        // method for each spinner they touch. The listeners are reattached at the end.
        removeSpinnerListeners();

        Component changed = (Component) e.getSource();
        // When an RGB spinner changed, the RGB triple is the input and the HSL spinners and square
        // are derived from it. Otherwise the three HSL spinners are the input.
        if (changed == redSpinner || changed == greenSpinner || changed == blueSpinner) {
            int[] rgb = new int[3];
            rgb[0] = ((Integer) redSpinner.getValue()).intValue();
            rgb[1] = ((Integer) greenSpinner.getValue()).intValue();
            rgb[2] = ((Integer) blueSpinner.getValue()).intValue();
            setRgb(rgb[0], rgb[1], rgb[2]);
            // The event color uses the RGB values as entered. The HSL branch below instead reads
            // RGB back from the square after conversion.
            fireColorChanged(new ColorEvent(this, new Color(rgb[0], rgb[1], rgb[2])));
        } else {
            int hue = ((Integer) hueSpinner.getValue()).intValue();
            int saturation = ((Integer) saturationSpinner.getValue()).intValue();
            int lightness = ((Integer) lightnessSpinner.getValue()).intValue();
            setHsl(hue, saturation, lightness);
            int[] rgb = getRgb();
            fireColorChanged(new ColorEvent(this, new Color(rgb[0], rgb[1], rgb[2])));
        }

        addSpinnerListeners();
    }

    public void colorChanged(ColorEvent e) {
        removeSpinnerListeners();

        Component source = (Component) e.getSource();
        // Any source other than the square is treated as the slider. Either the square's hue and
        // saturation go to the slider, or the slider's lightness goes to the square.
        if (source == colorSquare) {
            float[] hsl = colorSquare.getHsl();
            lightnessSlider.setHueSaturation(hsl[0], hsl[1]);
        } else {
            colorSquare.setLightness(lightnessSlider.getLightness());
        }

        // Reading the square back, rounding to 0..255 and calling setHsl refreshes all six
        // spinners. It also re-applies the values to the square and slider, which redraws the
        // square after setLightness only stored the value.
        int[] hsl = getHslValues();
        setHsl(hsl[0], hsl[1], hsl[2]);

        // The original event is forwarded, so this panel's listeners see the square or the slider
        // as its source.
        fireColorChanged(e);
        addSpinnerListeners();
    }

    public void colorSelected(ColorEvent e) {
        fireColorSelected(e);
    }

    /**
     * Rounds each converted channel to 0..255; for example, 0.502 * 255 = 128.01 becomes 128.
     */
    public int[] getRgb() {
        float[] hsl = colorSquare.getHsl();
        float[] rgb = hslToRgb(hsl[0], hsl[1], hsl[2]);
        int[] iRgb = new int[3];
        iRgb[0] = Math.round(rgb[0] * 255);
        iRgb[1] = Math.round(rgb[1] * 255);
        iRgb[2] = Math.round(rgb[2] * 255);
        return iRgb;
    }

    public int[] getHslValues() {
        float[] hsl = colorSquare.getHsl();
        int[] iHsl = new int[3];
        iHsl[0] = Math.round(hsl[0] * 255);
        iHsl[1] = Math.round(hsl[1] * 255);
        iHsl[2] = Math.round(hsl[2] * 255);
        return iHsl;
    }

    public void setRgb(int r, int g, int b) {
        redSpinner.setValue(INTEGER_VALUES[r]);
        greenSpinner.setValue(INTEGER_VALUES[g]);
        blueSpinner.setValue(INTEGER_VALUES[b]);
        float[] hsl = rgbToHsl(r / 255f, g / 255f, b / 255f);
        applyHsl(hsl[0], hsl[1], hsl[2]);

        // The HSL spinners are filled from the square after applyHsl and rounded to 0..255, so
        // they show what the square now holds.
        int[] squareHsl = getHslValues();
        hueSpinner.setValue(INTEGER_VALUES[squareHsl[0]]);
        saturationSpinner.setValue(INTEGER_VALUES[squareHsl[1]]);
        lightnessSpinner.setValue(INTEGER_VALUES[squareHsl[2]]);
    }

    public void setHsl(int h, int s, int l) {
        hueSpinner.setValue(INTEGER_VALUES[h]);
        saturationSpinner.setValue(INTEGER_VALUES[s]);
        lightnessSpinner.setValue(INTEGER_VALUES[l]);
        // HSL integers reach the square and slider divided by 255, and the RGB spinners are then
        // derived from the square through getRgb.
        applyHsl(h / 255f, s / 255f, l / 255f);

        int[] rgb = getRgb();
        redSpinner.setValue(INTEGER_VALUES[rgb[0]]);
        greenSpinner.setValue(INTEGER_VALUES[rgb[1]]);
        blueSpinner.setValue(INTEGER_VALUES[rgb[2]]);
    }

    private void applyHsl(float h, float s, float l) {
        colorSquare.setHsl(h, s, l);
        lightnessSlider.setHsl(h, s, l);
    }

    protected void fireColorChanged(ColorEvent evt) {
        // Unlike notifyChanged, these pass an existing event on unchanged, so it keeps its
        // original source.
        ColorListener[] listeners = listenerList.getListeners(ColorListener.class);
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].colorChanged(evt);
        }
    }

    protected void fireColorSelected(ColorEvent evt) {
        ColorListener[] listeners = listenerList.getListeners(ColorListener.class);
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].colorSelected(evt);
        }
    }
}
