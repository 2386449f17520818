/*
 * Loads build.prop from the system root directory once into a Properties object and answers
 * lookups from it through a lazily created singleton.
 */
package com.prirevo.gamepad.sdk.input;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Singleton getter for system build properties.
 */
class BuildProperties {

    private Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            // The stream is closed in finally even when load fails, and the IOException then
            // reaches the caller of getInstance.
            properties.load(in);
        } finally {
            in.close();
        }
    }

    private static BuildProperties mInstance;

    static synchronized BuildProperties getInstance() throws IOException {
        // If construction throws, mInstance stays null and the next call tries to read the file
        // again. Synchronization keeps two threads from loading the file at once.
        if (mInstance == null) {
            mInstance = new BuildProperties();
        }
        return mInstance;
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

}
