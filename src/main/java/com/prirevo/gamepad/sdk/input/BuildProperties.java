package com.prirevo.gamepad.sdk.input;

import java.io.IOException;
import java.util.Properties;

/**
 * Singleton getter for system build properties.
 */
class BuildProperties {

    private Properties properties;

    private BuildProperties() throws IOException {
    }

    /**
     * Created on the first getInstance call. If the constructor throws, this stays null and the
     * next call tries again.
     */
    private static BuildProperties mInstance;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    static synchronized BuildProperties getInstance() throws IOException {
        if (mInstance == null) {
            mInstance = new BuildProperties();
        }
        return mInstance;
    }

    public boolean isEmpty() {
        return false;
    }

    String getProperty(String name, String defaultValue) {
        return null;
    }

}
