package com.tf.common.control.palette;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * A narrow vertical strip running through the hues at full saturation and lightness 0.5, with a
 * marker on the chosen color. Subclasses change only the color at a position.
 */
public class ColorSlider extends ColorPaletteBase {
    private static final long serialVersionUID = -4318290617345102287L;

    /**
     * As tall as ColorSquare. The component also reports this size as its preferred, minimum and
     * maximum size.
     */
    private final int WIDTH = 16;
    final int HEIGHT = 130;
    private BufferedImage buffer;
    int markerY;

    public ColorSlider() {
        buffer = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Dimension size = new Dimension(WIDTH, HEIGHT);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
        drawStrip();

        // Receive focus, key, mouse and mouse motion events directly.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * The hue y / HEIGHT, so the top and the bottom edge are both red.
     */
    Color colorAt(int y) {
        return hslToColor(y / (float) HEIGHT, 1f, 0.5f);
    }

    void drawStrip() {
        Graphics bg = buffer.getGraphics();
        for (int y = 0; y < HEIGHT; ++y) {
            bg.setColor(colorAt(y));
            bg.drawLine(0, y, WIDTH, y);
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(buffer, 0, 0, getWidth(), getHeight(), this);

        if (hasFocus()) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.white);
        }
        g.fillRect(0, markerY - 1, WIDTH, 3);
    }

    /**
     * The bounds are inclusive, as in ColorSquare.
     */
    private void updateColorFromMarker() {
        markerY = Math.max(0, Math.min(HEIGHT, markerY));
        notifyChanged(colorAt(markerY));
    }

    /**
     * Only a press is handled, and a double press also reports a selection.
     */
    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            requestFocusInWindow();
            markerY = e.getY();
            updateColorFromMarker();

            if (e.getClickCount() > 1) {
                notifySelected(colorAt(markerY));
            } else {
                repaint();
            }
        }
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            markerY = e.getY();
            updateColorFromMarker();
            repaint();
        }
    }

    /**
     * Each arrow press moves the marker 8 px. Enter reports a selection and then a change; other
     * keys change nothing.
     */
    protected void processKeyEvent(KeyEvent ke) {
        super.processKeyEvent(ke);
        if (ke.getID() == KeyEvent.KEY_PRESSED) {
            switch (ke.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                    notifySelected(colorAt(markerY));
                    break;
                case KeyEvent.VK_UP:
                    markerY -= 8;
                    break;
                case KeyEvent.VK_DOWN:
                    markerY += 8;
                    break;
                default:
                    return;
            }
            updateColorFromMarker();
            repaint();
        }
    }

    /**
     * Only repaints, so the marker colour follows focus.
     */
    protected void processFocusEvent(FocusEvent fe) {
        repaint();
    }
}
