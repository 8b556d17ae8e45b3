/*
 * Draws a hue-by-saturation gradient into a fixed 180x130 image and lets the user pick a point
 * with the mouse or arrow keys. The cursor's x sets hue from 0 to 1, and its y sets saturation
 * from 1 at the top to 0 at the bottom. Lightness is held apart and set by setHsl or setLightness.
 * Each move is clamped, mapped to hue and saturation, and reported through notifyChanged, and a
 * double press or Enter also reports notifySelected.
 */
package com.tf.common.control.palette;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.KeyStroke;

/**
 * This class represents the color square of the color selector.
 * 
 */
class ColorSquare extends ColorPaletteBase {
    private static final long serialVersionUID = 6779856772121174414L;

    /**
     * The buffer, the cursor clamp range and the hue and saturation mapping all use these fixed
     * sizes.
     */
    private final int WIDTH = 180;
    private final int HEIGHT = 130;
    private final Dimension size = new Dimension(WIDTH, HEIGHT);
    private BufferedImage buffer;
    private int cursorX, cursorY;
    private float hue;
    private float saturation;
    private float lightness;

    public ColorSquare() {
        buffer = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        lightness = 1.0f;
        initialize();
    }

    private void initialize() {
        drawGradient();

        // Receive focus, key, mouse and mouse motion events directly.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK);

        // Use a no-op action for the 'a' key.
        getInputMap().put(KeyStroke.getKeyStroke('a'), "none");
    }

    private void drawGradient() {
        Graphics bg = buffer.getGraphics();

        // Painted in 4x8 blocks at lightness 0.5, so the image does not depend on the current
        // lightness. Each block column adds 4/180 (about 0.022) to hue, and each row lowers
        // saturation by 8/130 (about 0.062).
        float hueStep = 1f / WIDTH;
        float satStep = 1f / HEIGHT;
        int rectSide = 4;

        float hue = 0f;
        float xPos = 0f;
        while (hue <= 1f) {
            float sat = 1f;
            float yPos = 0f;
            while (sat >= 0f) {
                float[] rgb = hslToRgb(hue, sat, 0.5f);
                bg.setColor(new Color(rgb[0], rgb[1], rgb[2]));
                bg.fillRect((int) xPos, (int) yPos, rectSide, rectSide * 2);

                sat -= satStep * rectSide * 2;
                yPos += rectSide * 2;
            }
            hue += hueStep * rectSide;
            xPos += rectSide;
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Paint the buffer...
        g.drawImage(buffer, 0, 0, getWidth(), getHeight(), this);

        if (hasFocus()) {
            g.setColor(Color.black);
        } else {
            g.setColor(Color.white);
        }
        drawCursor(g);
    }

    private void drawCursor(Graphics g) {
        // Draws four 3-pixel-wide arms reaching from 4 to 8 pixels out in each direction, leaving
        // the chosen pixel itself uncovered.
        g.drawLine(cursorX - 1, cursorY + 4, cursorX - 1, cursorY + 8);
        g.drawLine(cursorX, cursorY + 4, cursorX, cursorY + 8);
        g.drawLine(cursorX + 1, cursorY + 4, cursorX + 1, cursorY + 8);
        g.drawLine(cursorX + 4, cursorY - 1, cursorX + 8, cursorY - 1);
        g.drawLine(cursorX + 4, cursorY, cursorX + 8, cursorY);
        g.drawLine(cursorX + 4, cursorY + 1, cursorX + 8, cursorY + 1);
        g.drawLine(cursorX - 1, cursorY - 4, cursorX - 1, cursorY - 8);
        g.drawLine(cursorX, cursorY - 4, cursorX, cursorY - 8);
        g.drawLine(cursorX + 1, cursorY - 4, cursorX + 1, cursorY - 8);
        g.drawLine(cursorX - 4, cursorY - 1, cursorX - 8, cursorY - 1);
        g.drawLine(cursorX - 4, cursorY, cursorX - 8, cursorY);
        g.drawLine(cursorX - 4, cursorY + 1, cursorX - 8, cursorY + 1);
    }

    private void clampCursor() {
        if (cursorX < 0) {
            cursorX = 0;
        } else if (cursorX > WIDTH) {
            cursorX = WIDTH;
        }

        if (cursorY < 0) {
            cursorY = 0;
        } else if (cursorY > HEIGHT) {
            cursorY = HEIGHT;
        }
    }

    private void updateHsFromCursor() {
        // For example, cursor (90, 39) gives hue 90/180 = 0.5 and saturation (130 - 39)/130 = 0.7.
        hue = cursorX / (float) WIDTH;
        saturation = (HEIGHT - cursorY) / (float) HEIGHT;
    }

    private void updateColorFromCursor() {
        clampCursor();
        updateHsFromCursor();
        notifyChanged(hslToColor(hue, saturation, lightness));
    }

    public float[] getHsl() {
        return new float[] { hue, saturation, lightness };
    }

    public void setHsl(float h, float s, float l) {
        hue = h;
        saturation = s;
        lightness = l;

        // The inverse of updateHsFromCursor, with truncation: h 0.5 and s 0.5 place the cursor at
        // (90, 65). No change is notified here.
        cursorX = (int) (h * WIDTH);
        cursorY = (int) ((1f - s) * HEIGHT);
        drawGradient();
        repaint();
    }

    public void setLightness(float l) {
        // Stores the value only, with no redraw and no event.
        lightness = l;
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            requestFocusInWindow();
            cursorX = e.getX();
            cursorY = e.getY();
            updateColorFromCursor();

            // On a double press, the change is reported first and the selection second.
            if (e.getClickCount() > 1) {
                notifySelected(hslToColor(hue, saturation, lightness));
            } else {
                repaint();
            }
        }
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            cursorX = e.getX();
            cursorY = e.getY();
            updateColorFromCursor();
            repaint();
        }
    }

    protected void processKeyEvent(KeyEvent ke) {
        // Calling super first lets key bindings and key listeners run before the cursor logic.
        super.processKeyEvent(ke);
        if (ke.getID() == KeyEvent.KEY_PRESSED) {
            switch (ke.getKeyCode()) {
                // After the switch, Enter still passes through updateColorFromCursor, so a change
                // event follows the selection.
                case KeyEvent.VK_ENTER:
                    notifySelected(hslToColor(hue, saturation, lightness));
                    break;
                case KeyEvent.VK_LEFT:
                    // Each arrow key moves 8 pixels and clampCursor limits the result, so Left at
                    // x = 4 ends at 0.
                    cursorX -= 8;
                    break;
                case KeyEvent.VK_UP:
                    cursorY -= 8;
                    break;
                case KeyEvent.VK_RIGHT:
                    cursorX += 8;
                    break;
                case KeyEvent.VK_DOWN:
                    cursorY += 8;
                    break;
                default:
                    return;
            }
            updateColorFromCursor();
            repaint();
        }
    }

    protected void processFocusEvent(FocusEvent fe) {
        // Super is not called, so only the repaint happens here and the cursor color switches.
        repaint();
    }

    public Dimension getPreferredSize() {
        return size;
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
