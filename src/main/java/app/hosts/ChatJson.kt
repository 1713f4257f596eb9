/*
 * Json instance for chats that registers both AiHost subclasses under polymorphic AiHost
 * serialization.
 */
package app.hosts

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

val ChatJson = Json {
  serializersModule = SerializersModule {
    polymorphic(
      AiHost::class,
      AiHost.AiHostVariant::class,
      AiHost.AiHostVariant.serializer()
    )
    polymorphic(
      AiHost::class,
      AiHost.AiHostSession::class,
      AiHost.AiHostSession.serializer()
    )
  }
  // JSON key holding each subclass's serial name.
  classDiscriminator = "type"
  // Properties equal to their defaults are still written.
  encodeDefaults = true
}
