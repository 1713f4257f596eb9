/*
 * Converts About to and from a JSON object with the keys avatarUrl, myWhy and dietaryPreferences.
 * The init block resolves one name table and two delegate adapters from the given Moshi, and
 * fromJson and toJson both reuse them. fromJson records in a bit mask which keys it saw. When all
 * three keys appear it calls the plain constructor; otherwise it calls About's default-filling
 * constructor through reflection and keeps that Constructor in constructorRef for later calls.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress(
        "ClassName",
        "unused",
        "MemberVisibilityCanBePrivate"
)
class AboutJsonAdapter(moshi: Moshi) : JsonAdapter<About>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val listOfStringAdapter: JsonAdapter<List<String>>
    @Volatile
    private var constructorRef: Constructor<About>? = null
    init {
        // This order sets the indexes selectName returns: 0 avatarUrl, 1 myWhy, 2
        // dietaryPreferences.
        this.options = JsonReader.Options.of("avatarUrl", "myWhy", "dietaryPreferences")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(),
                "avatarUrl")
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        this.listOfStringAdapter = moshi.adapter(type, emptySet(), "dietaryPreferences")
    }

    override fun toString(): String {
        // 27 is exactly the length of GeneratedJsonAdapter(About): 21 + 5 + 1 characters.
        val result = StringBuilder(27)
        result.append("GeneratedJsonAdapter(").append("About").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): About {
        reader.beginObject()
        var avatarUrl: String? = null
        var myWhy: String? = null
        var dietaryPreferences: List<String>? = null
        // Each bit cleared marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatarUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    myWhy = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null throws here because the property is non-null, whereas
                    // a null avatarUrl or myWhy is accepted.
                    dietaryPreferences = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dietaryPreferences", "dietaryPreferences", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so every key was present. If only avatarUrl came,
        // mask0 is -2; bits 2 and 4 stay set, and the constructor defaults myWhy to null and
        // dietaryPreferences to an empty list.
        if (mask0 == -8) {
            return About(avatarUrl=(avatarUrl), myWhy=(myWhy), dietaryPreferences=(dietaryPreferences as List<String>))
        } else {
            var localConstructor: Constructor<About>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = About::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            return localConstructor!!.newInstance(avatarUrl, myWhy, dietaryPreferences, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: About?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("avatarUrl")
            this.nullableStringAdapter.toJson(writer, value_.avatarUrl)
            writer.name("myWhy")
            this.nullableStringAdapter.toJson(writer, value_.myWhy)
            writer.name("dietaryPreferences")
            this.listOfStringAdapter.toJson(writer, value_.dietaryPreferences)
            writer.endObject()
        }
    }
}
