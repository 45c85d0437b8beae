/*
 * Single-method hook that is handed a MessageCallback through deliver.
 */
package com.evtera.network;

public interface ResultCallback {
    void deliver(MessageCallback messageCallback);
}
