/*
 * Exposes version-5 name-based UUIDs by delegating to the uuid library.
 */
package com.belvarex.deviceid

import java.util.UUID

/**
 * Deterministic: an equal namespace and name always give the same UUID.
 */
fun uuid5Of(namespace: UUID, name: String): UUID = com.benasher44.uuid.uuid5Of(namespace, name)
