/*
 * Holds the Gson instance that subclasses such as MovieRepository expose through a setter and a
 * getter.
 */
package com.js.movie;

import com.google.gson.Gson;

public abstract class GsonProvider {

	private Gson gson;

	public void setGson(Gson gson) {
		if (this.gson == null) {
			this.gson = new Gson();
		}
		this.gson = gson;
	}

	public Gson getGson() {
		return gson;
	}

}
