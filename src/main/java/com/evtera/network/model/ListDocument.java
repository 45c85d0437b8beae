package com.evtera.network.model;

import java.util.ArrayList;
import java.util.List;

public class ListDocument<ENTITY extends Resource, INCLUDED> {

	@com.google.a.a.c_2(a = "data")
	private List<ENTITY> data;
	@com.google.a.a.c_2(a = "included")
	private INCLUDED included;

	public List<ENTITY> getData() {
		// A missing data array yields a new empty list on each call, never null.
		return data == null ? new ArrayList<>() : data;
	}

	public INCLUDED getIncluded() {
		return included;
	}
}
