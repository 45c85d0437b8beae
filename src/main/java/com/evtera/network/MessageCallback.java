/*
 * Single-method listener that receives a return code string through onMessage.
 */
package com.evtera.network;

public interface MessageCallback {
    void onMessage(String returnCode);
}
