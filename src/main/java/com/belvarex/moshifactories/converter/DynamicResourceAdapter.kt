package com.belvarex.moshifactories.converter

/**
 * Marker interface for the dynamic resource Moshi adapters, which resolve a string key from the JSON to the matching
 * resource id. The type parameter is the JSON type the adapter reads; at the moment only
 * [DynamicStringResourceAdapter] implements it, with ```String```.
 */
interface DynamicResourceAdapter<P>
