/*
 * Wraps a request body under a top-level "data" key for Gson.
 */
package com.evtera.network.model;

public class DataWrapper<ENTITY> {

	@com.google.gson.annotations.SerializedName(value = "data")
	private ENTITY data;

	public DataWrapper(ENTITY data){
		this.data = data;
	}
}
