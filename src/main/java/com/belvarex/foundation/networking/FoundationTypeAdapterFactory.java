/*
 * Exposes the concrete Gson factory only through create, which returns a new instance on each
 * call.
 */
package com.belvarex.foundation.networking;

import com.google.gson.TypeAdapterFactory;

public abstract class FoundationTypeAdapterFactory implements TypeAdapterFactory {

	public static TypeAdapterFactory create() {
		return new AutoValueGson_FoundationTypeAdapterFactory();
	}
}
