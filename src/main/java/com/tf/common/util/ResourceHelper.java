package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the localized strings of one resource bundle.
 */
public class ResourceHelper {
    private ResourceBundle bundle;

    private ResourceHelper(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Loads the bundle through the given class loader; throws MissingResourceException when it is
     * not found.
     */
    public static ResourceHelper getInstance(String baseName, Locale locale, ClassLoader loader) {
        return new ResourceHelper(ResourceBundle.getBundle(baseName, locale, loader));
    }

    /**
     * Throws MissingResourceException when the key is not in the bundle.
     */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
