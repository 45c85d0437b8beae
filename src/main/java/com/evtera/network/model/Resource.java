/*
 * Gson model of one resource, with id, type, attributes and relationships typed by the two generic
 * parameters. The type, attributes and relationships getters throw IllegalArgumentException when
 * the parsed JSON lacked them, while the id is returned as is and may be null.
 */
package com.evtera.network.model;

import com.evtera.b.b.common.ResourceType;

public class Resource<ATTRIBUTES, RELATIONSHIPS> {

	@com.google.gson.annotations.SerializedName(value = "id")
	private String id;
	@com.google.gson.annotations.SerializedName(value = "type")
	private ResourceType type;
	@com.google.gson.annotations.SerializedName(value = "attributes")
	private ATTRIBUTES attributes;
	@com.google.gson.annotations.SerializedName(value = "relationships")
	private RELATIONSHIPS relationships;

	public Resource(ATTRIBUTES attributes, RELATIONSHIPS relationships, ResourceType type, String id) {
		this.attributes = attributes;
		this.relationships = relationships;
		this.type = type;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Throwing here, instead of returning null, makes a malformed response fail at the first read
	 * of the field.
	 */
	public ResourceType getType() {
		if (type == null) {
			throw new IllegalArgumentException("Network model is not valid");
		}
		return type;
	}

	public ATTRIBUTES getAttributes() {
		if (attributes == null) {
			throw new IllegalArgumentException("Network model is not valid");
		}
		return attributes;
	}

	public RELATIONSHIPS getRelationships() {
		if (relationships == null) {
			throw new IllegalArgumentException("Network model is not valid");
		}
		return relationships;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so it does not throw on a partial model.
		return "Entity{" +
			"id=" + id +
			", type=" + type +
			", attributes=" + attributes +
			", relationships=" + relationships +
			'}';
	}
}
