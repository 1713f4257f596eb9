// The annotated enum serializer factory is library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hosts

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Function object that builds a MessageRoleType enum serializer under the serial name
 * "ww-ai-model".
 */
object WwAiModelSerializer : () -> KSerializer<AiHost.AiHostSession.MessageRoleType> {
  /**
   * The two null entries are matched by index to values(), so each constant keeps its own name and
   * gets no annotations.
   */
  override fun invoke(): KSerializer<AiHost.AiHostSession.MessageRoleType> = createAnnotatedEnumSerializer(
    "ww-ai-model",
    AiHost.AiHostSession.MessageRoleType.values(),
    arrayOf<String?>(null, null),
    arrayOf<Array<Annotation>?>(null, null),
    null
  )
}
