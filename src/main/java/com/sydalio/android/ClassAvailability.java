/*
 * Reports whether a class with the given name can be loaded, treating ClassNotFoundException as
 * absent.
 */
package com.sydalio.android;

public class ClassAvailability {
    public boolean isClassAvailable(final String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
