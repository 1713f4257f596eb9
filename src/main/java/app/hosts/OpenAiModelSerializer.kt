// The annotated enum serializer factory is library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hosts

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Function object that builds a ModelType enum serializer under the serial name "open-ai-model".
 */
object OpenAiModelSerializer : () -> KSerializer<AiHost.AiHostVariant.ModelType> {
  /**
   * The names and annotations arrays are read by index against values(); each null keeps that
   * constant's own name and adds no annotations.
   */
  override fun invoke(): KSerializer<AiHost.AiHostVariant.ModelType> = createAnnotatedEnumSerializer(
    "open-ai-model",
    AiHost.AiHostVariant.ModelType.values(),
    arrayOf<String?>(null),
    arrayOf<Array<Annotation>?>(null),
    null
  )
}
