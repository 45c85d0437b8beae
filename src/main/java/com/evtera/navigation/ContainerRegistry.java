package com.evtera.navigation;

import d.a.a.f;

import java.util.HashMap;

public class ContainerRegistry {
    private final HashMap<String, d.a.a.b_2<f>> containers = new HashMap<>();
    /**
     * Returns the same instance for a given name on every call. The instance is created on the
     * first request for that name.
     */
    public d.a.a.b_2<f> getCicerone(String containerName) {
        if(!containers.containsKey(containerName)) {
            containers.put(containerName, d.a.a.b_2.c());
        }
        return containers.get(containerName);
    }
}
