/*
 * Ties the shared MoshiJsonFactory base to GeoLocationResult; GeoLocationModule registers the
 * adapter it produces for that type.
 */
package com.belvarex.mobile.settings.geolocation

import com.squareup.moshi.Moshi
import com.belvarex.mobile.settings.geolocation.model.GeoLocationResult
import com.belvarex.moshifactories.json.MoshiJsonFactory

class GeoLocationResultJsonFactory(moshi: Moshi, rootClass: Class<GeoLocationResult>) : MoshiJsonFactory<GeoLocationResult>(rootClass, moshi)
