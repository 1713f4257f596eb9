/*
 * Declares handlers for up and back navigation, each returning a boolean.
 */
package com.zalnovex.expertconnect;

public interface HandlesNavigation {
    boolean handleUp();
    boolean handleBack();
}
