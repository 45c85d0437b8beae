/*
 * Gson model of a single-resource response with "data" and an optional "included" section.
 */
package com.evtera.network.model;

public class SingleDocument<ENTITY extends Resource, INCLUDED> {

	@com.google.gson.annotations.SerializedName(value = "data")
	private ENTITY data;
	@com.google.gson.annotations.SerializedName(value = "included")
	private INCLUDED included;

	/**
	 * Unlike ListDocument, a missing "data" is an error here, not an empty value.
	 */
	public ENTITY getData() {
		if (data == null) {
			throw new IllegalArgumentException("Network model is not valid");
		}
		return data;
	}

	public INCLUDED getIncluded() {
		return included;
	}
}
