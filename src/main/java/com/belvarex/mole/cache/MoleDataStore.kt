/*
 * Holds one app-wide DataStore that keeps the cached list of project responses in a file named
 * moleCache. It encodes with ResponseListSerializer and does its file work on the IO dispatcher.
 */
package com.belvarex.mole.cache

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.belvarex.mole.application
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

val moleDataStore: DataStore<List<CacheableMoleProjectResponse>> = DataStoreFactory.create(
  serializer = ResponseListSerializer,
  scope = CoroutineScope(Dispatchers.IO),
  produceFile = {
    application.dataStoreFile("moleCache")
  }
)
