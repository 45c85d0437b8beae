package com.evtera.navigation;

import d.a.a.f;

/**
 * Gives access to an object of type f without exposing who holds it.
 */
public interface RouterProvider {
    f getRouter();
}
