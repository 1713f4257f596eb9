// The constructor taking class annotations is library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hosts

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Function object that yields the AiHost serializer; each invoke call builds a new
 * SealedClassSerializer instance.
 */
@OptIn(InternalSerializationApi::class)
object AiHostSerializer2 : () -> KSerializer<AiHost> {
  /**
   * Subclasses and their serializers are paired by index, so both arrays must keep the same order;
   * the empty last array supplies no class annotations.
   */
  override fun invoke(): KSerializer<AiHost> = SealedClassSerializer(
    "com.belvarex.ai.prototypes.features.chatbot.domain.model.AIHost",
    AiHost::class,
    arrayOf(AiHost.AiHostVariant::class, AiHost.AiHostSession::class),
    arrayOf(AiHost.AiHostVariant.serializer(), AiHost.AiHostSession.serializer()),
    arrayOf()
  )
}
