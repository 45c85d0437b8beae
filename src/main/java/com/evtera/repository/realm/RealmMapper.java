/*
 * Empty generic base class; each mapper subclass declares its own conversion methods.
 */
package com.evtera.repository.realm;

public abstract class RealmMapper<From, To> {
}
