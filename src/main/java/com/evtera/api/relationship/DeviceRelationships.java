package com.evtera.api.relationship;

/**
 * This is simple wrapper for the call need to provide Relationships object
 * even if no relationships is needed.
 */
public class DeviceRelationships {
}
