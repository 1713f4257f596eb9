package com.belvarex.mole.api

import androidx.datastore.core.DataStore
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.stateIn

internal class MoleCache constructor(private val dataStore: DataStore<List<CacheableMoleProjectResponse>>): Cache<CacheableMoleProjectResponse> {
  override suspend fun get(key: MoleSlug): CacheableMoleProjectResponse? {
    return getAll().firstOrNull { it.projectSlug == key }
  }

  suspend fun getAll(): List<CacheableMoleProjectResponse> {
    // stateIn suspends until the first stored list is read, so value is never a placeholder; it
    // starts a collector in a new IO scope that is never cancelled.
    return dataStore.data.stateIn(CoroutineScope(Dispatchers.IO)).value
  }

  override suspend fun edit(key: MoleSlug, data: CacheableMoleProjectResponse) {
    // Removes only the first entry whose projectSlug matches key, then appends data, so the edited
    // entry moves to the list's end.
    remove(key)
    add(data)
  }

  override suspend fun add(data: CacheableMoleProjectResponse) {
    val list: MutableList<CacheableMoleProjectResponse> = getAll().toMutableList()
    list.add(data)
    // The list was read before updateData, so it replaces whatever is stored with that snapshot.
    dataStore.updateData {
      list
    }
  }

  suspend fun remove(key: MoleSlug) {
    val list: MutableList<CacheableMoleProjectResponse> = getAll().toMutableList()
    list.firstOrNull {
      it.projectSlug == key
    }?.let {
      list.remove(it)
      dataStore.updateData {
        list
      }
    }
  }

  override suspend fun clear() {
    dataStore.updateData {
      emptyList()
    }
  }
}
