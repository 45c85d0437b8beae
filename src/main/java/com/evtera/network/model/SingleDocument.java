package com.evtera.network.model;

public class SingleDocument<ENTITY extends Resource, INCLUDED> {

	@com.google.a.a.c_2(a = "data")
	private ENTITY data;
	@com.google.a.a.c_2(a = "included")
	private INCLUDED included;

	/**
	 * Unlike ListDocument, a missing data field throws here instead of yielding a default.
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
