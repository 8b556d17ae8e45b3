/*
 * Builds a window on the Swing event thread with a chooser panel in the centre and a slider panel
 * on the right. One listener is attached to both the chooser's selection panel and the slider. It
 * prints every changed or selected color as its red, green and blue values.
 */
import com.tf.common.control.palette.ColorChooserPanel;
import com.tf.common.control.palette.ColorSliderPanel;
import com.tf.common.event.ColorEvent;
import com.tf.common.event.ColorListener;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Opens the palette controls in a window, as a host program would, and prints each color event.
 */
public class ColorPaletteExample {
    public static void main(String[] args) {
        // Swing components must be created and shown on the event dispatch thread, so all of the
        // building happens inside this Runnable.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ColorChooserPanel chooser = new ColorChooserPanel();
                // Values are 0..255 integers, the same scale that getRgb reads back in the tests.
                chooser.getSelectionPanel().setRgb(51, 102, 204);
                ColorSliderPanel sliderPanel = new ColorSliderPanel();

                // The same listener serves both sources and does not print the event source, so
                // the output does not say which control sent an event.
                ColorListener printer = new ColorListener() {
                    public void colorChanged(ColorEvent e) {
                        print("changed", e.getColor());
                    }

                    public void colorSelected(ColorEvent e) {
                        print("selected", e.getColor());
                    }
                };
                chooser.getSelectionPanel().addColorListener(printer);
                sliderPanel.getSlider().addColorListener(printer);

                JFrame frame = new JFrame("Color palette");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(chooser, BorderLayout.CENTER);
                frame.add(sliderPanel, BorderLayout.EAST);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    private static void print(String kind, Color c) {
        // A change to 51, 102, 204 prints "changed 51,102,204".
        System.out.println(kind + " " + c.getRed() + "," + c.getGreen() + "," + c.getBlue());
    }
}
