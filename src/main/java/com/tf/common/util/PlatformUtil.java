package com.tf.common.util;

/**
 * Differences between the platforms the controls run on.
 */
public class PlatformUtil {
    /**
     * True on Mac OS, whose spinners need a wider field to show three digits.
     */
    public static boolean needsWideSpinners() {
        return System.getProperty("os.name", "").startsWith("Mac");
    }
}
