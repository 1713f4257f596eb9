/*
 * Converts FranchiseInfoResponse to and from JSON with Moshi, handing each field to an adapter
 * obtained once from the Moshi instance. fromJson collects the three fields and rejects a null or
 * missing franchiseeName. It uses a bit mask to tell whether clinic, the only defaulted parameter,
 * was present. That result picks either the plain constructor or a defaults constructor found by
 * reflection, which is cached across calls. toJson writes all three names in declaration order.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("ConstructorParameterNaming")
internal class FranchiseInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FranchiseInfoResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("franchiseeName", "planType", "clinic")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "franchiseeName")

  private val nullablePlanTypeAdapter: JsonAdapter<PlanType?> =
      moshi.adapter(PlanType::class.java, emptySet(), "planType")

  private val nullableClinicResponseAdapter: JsonAdapter<ClinicResponse?> =
      moshi.adapter(ClinicResponse::class.java, emptySet(), "clinic")

  @Volatile
  private var constructorRef: Constructor<FranchiseInfoResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FranchiseInfoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FranchiseInfoResponse {
    var franchiseeName: String? = null
    var planType: PlanType? = null
    var clinic: ClinicResponse? = null
    // Bit 2 tracks clinic because clinic is the third constructor parameter; franchiseeName and
    // planType have no defaults, so their bits are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for franchiseeName throws here, while a missing key is caught
        // later by missingProperty.
        0 -> franchiseeName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("franchiseeName", "franchiseeName", reader)
        // planType accepts null and has no default, so it stays null when the key is absent.
        1 -> planType = nullablePlanTypeAdapter.fromJson(reader)
        2 -> {
          clinic = nullableClinicResponseAdapter.fromJson(reader)
          // $mask convoluted implementation of marking optional values as present
          mask0 = mask0 and 0b11111111111111111111111111111011.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, {"franchiseeName":"A","clinic":null} clears bit 2, produces this value and
    // takes the direct call; without the clinic key mask0 stays -1, and the defaults constructor
    // fills in clinic.
    return if (mask0 == 0b11111111111111111111111111111011.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FranchiseInfoResponse(
          franchiseeName = franchiseeName ?: throw Util.missingProperty("franchiseeName", "franchiseeName", reader),
          planType = planType,
          clinic = clinic
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef
          ?: FranchiseInfoResponse::class.java.getDeclaredConstructor(
          String::class.java,
          PlanType::class.java,
          ClinicResponse::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).apply {
        this@FranchiseInfoResponseJsonAdapter.constructorRef = this
      }
      // The arguments follow the constructor's parameter order, followed by the mask and a null
      // marker.
      localConstructor.newInstance(
          franchiseeName ?: throw Util.missingProperty("franchiseeName", "franchiseeName", reader),
          planType,
          clinic,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FranchiseInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("franchiseeName")
    stringAdapter.toJson(writer, value_.franchiseeName)
    writer.name("planType")
    nullablePlanTypeAdapter.toJson(writer, value_.planType)
    writer.name("clinic")
    nullableClinicResponseAdapter.toJson(writer, value_.clinic)
    writer.endObject()
  }
}
