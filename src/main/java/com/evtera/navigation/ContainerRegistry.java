/*
 * Keeps one Cicerone per container name, created on the first request; later calls with the same
 * name return that same instance.
 */
package com.evtera.navigation;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

import java.util.HashMap;

public class ContainerRegistry {
    private final HashMap<String, Cicerone<Router>> containers = new HashMap<>();
    public Cicerone<Router> getCicerone(String containerName) {
        if(!containers.containsKey(containerName)) {
            containers.put(containerName, Cicerone.create());
        }
        return containers.get(containerName);
    }
}
