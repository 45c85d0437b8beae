/*
 * Declares one no-argument callback that a type implements to handle a back press.
 */
package com.evtera.navigation;

public interface BackPressListener {
    void handleBackPress();
}
