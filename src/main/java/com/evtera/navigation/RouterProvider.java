/*
 * Declares a single accessor through which a type hands out a Cicerone Router.
 */
package com.evtera.navigation;

import ru.terrakok.cicerone.Router;

public interface RouterProvider {
    Router getRouter();
}
