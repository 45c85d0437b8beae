/*
 * Gson model of a list response: a "data" array plus an optional "included" section.
 */
package com.evtera.network.model;

import java.util.ArrayList;
import java.util.List;

public class ListDocument<ENTITY extends Resource, INCLUDED> {

	@com.google.gson.annotations.SerializedName(value = "data")
	private List<ENTITY> data;
	@com.google.gson.annotations.SerializedName(value = "included")
	private INCLUDED included;

	/**
	 * A missing "data" array yields a new empty list, so callers can iterate without a null check.
	 */
	public List<ENTITY> getData() {
		return data == null ? new ArrayList<>() : data;
	}

	public INCLUDED getIncluded() {
		return included;
	}
}
