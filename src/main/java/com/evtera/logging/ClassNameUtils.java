package com.evtera.logging;

/**
 * Utils for getting class name.
 */
public class ClassNameUtils {

    /**
     * Gets class name
     *
     * @param cls class, which name must be returned
     * @return name of the class, or an empty string for null
     */
    public static String getClassName(Class<?> cls) {
        // getName gives the binary name, so a nested class reads like "a.B$C".
        return cls == null ? "" : cls.getName();
    }
}
