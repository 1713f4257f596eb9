/*
 * Converts Question objects to and from JSON objects through Moshi, handing each property to a
 * child adapter built once from the Moshi instance passed in. Reading walks the object's names,
 * fills local variables, then builds the Question in one of two ways. When all five properties
 * that have defaults were present, it uses the primary constructor. Otherwise it uses a cached
 * reflective constructor that fills in defaults from a bit mask. Writing emits every property in a
 * fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Question>() {
    /**
     * Index order here must match fromJson's when branches: position 0 (_id) through 10 (skipped)
     * are the branch numbers, so reordering or inserting a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
            "headerText1",
            "headerText2",
            "images",
            "tags",
            "answers",
            "selectedAnswers",
            "minSelectionRequirement",
            "maxSelectionRequirement",
            "pendingSelectionIndexes",
            "skipped")

    /**
     * One string adapter serves _id, headerText1 and headerText2; the last argument only names the
     * property for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val listOfImageAdapter: JsonAdapter<List<Image>> =
            moshi.adapter<List<Image>>(Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(), "images")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val answersAdapter: JsonAdapter<Answers> = moshi.adapter<Answers>(Answers::class.java,
            emptySet(), "answers")

    /**
     * Its List<Answer>? type lets an explicit JSON null through, unlike the non-null list
     * adapters, whose null results fromJson rejects.
     */
    private val nullableListOfAnswerAdapter: JsonAdapter<List<Answer>?> =
            moshi.adapter<List<Answer>?>(Types.newParameterizedType(List::class.java, Answer::class.java),
            emptySet(), "selectedAnswers")

    /**
     * Boxed Int type, so JSON null yields null; it is shared by the min and max selection
     * requirements.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "minSelectionRequirement")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "pendingSelectionIndexes")

    /**
     * Looked up by primitive boolean, but fromJson still checks for a null result before storing
     * it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "skipped")

    /**
     * Constructor found on the first read that lacks a defaulted property, then reused; volatile
     * so a value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Question>? = null

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(Question): 21 + 8 + 1 characters.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Question").append(')')
        }
    }

    /**
     * Reads one JSON object. The six required properties (_id, headerText1, headerText2, images,
     * tags, answers) throw missingProperty when absent and unexpectedNull when null. The other
     * five may be absent and then take Question's defaults.
     */
    override fun fromJson(reader: JsonReader): Question {
        var id: String? = null
        var headerText1: String? = null
        var headerText2: String? = null
        var images: List<Image>? = null
        var tags: List<String>? = null
        var answers: Answers? = null
        var selectedAnswers: List<Answer>? = null
        var minSelectionRequirement: Int? = null
        var maxSelectionRequirement: Int? = null
        var pendingSelectionIndexes: List<Int>? = null
        // This false never reaches the Question as a default: when skipped is absent its mask bit
        // stays set, and the constructor applies Question's own default instead.
        var skipped: Boolean? = false
        // All 32 bits start set, and each defaulted property clears its own bit when read:
        // selectedAnswers 64 (bit 6), minSelectionRequirement 128, maxSelectionRequirement 256,
        // pendingSelectionIndexes 512 and skipped 1024. Bits 0 to 5 stay set for the six required
        // parameters.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their whole value, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                            reader)
                }
                1 -> {
                    headerText1 = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("headerText1", "headerText1", reader)
                }
                2 -> {
                    headerText2 = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("headerText2", "headerText2", reader)
                }
                3 -> {
                    images = listOfImageAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("images", "images", reader)
                }
                4 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tags", "tags", reader)
                }
                5 -> {
                    answers = answersAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("answers", "answers", reader)
                }
                6 -> {
                    // An explicit null is kept and still clears the bit, so a JSON null replaces
                    // Question's default rather than falling back to it.
                    selectedAnswers = nullableListOfAnswerAdapter.fromJson(reader)
                    mask = (mask and 64.inv())
                }
                7 -> {
                    minSelectionRequirement = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 128.inv())
                }
                8 -> {
                    maxSelectionRequirement = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 256.inv())
                }
                9 -> {
                    // Unlike the three nullable properties, a JSON null here is an error, although
                    // omitting the key is allowed.
                    pendingSelectionIndexes = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pendingSelectionIndexes", "pendingSelectionIndexes",
                            reader)
                    mask = (mask and 512.inv())
                }
                10 -> {
                    skipped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipped",
                            "skipped", reader)
                    mask = (mask and 1024.inv())
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present, so the primary constructor can be used directly
        @Suppress("UNCHECKED_CAST") if (mask == 0xfffff83f.toInt()) {
            // The cast and !! hold here: reaching this branch means bits 512 and 1024 were
            // cleared, and their branches throw rather than store null.
            return Question(id ?: throw Util.missingProperty("id", "_id", reader), headerText1 ?:
                    throw Util.missingProperty("headerText1", "headerText1", reader), headerText2 ?:
                    throw Util.missingProperty("headerText2", "headerText2", reader),  images ?:
                    throw Util.missingProperty("images", "images", reader), tags ?:
                    throw Util.missingProperty("tags", "tags", reader), answers ?:
                    throw Util.missingProperty("answers", "answers", reader), selectedAnswers,
            minSelectionRequirement, maxSelectionRequirement, pendingSelectionIndexes as List<Int>, skipped!!)
        }
        // Reads the volatile field once into a local; two threads arriving together may each do
        // the lookup and store equal constructors.
        var localConstructorRef: Constructor<Question>? = this.constructorRef
        if (localConstructorRef == null) {
            // The parameters are the eleven property types followed by an Int mask and the
            // default-constructor marker. Each mask bit still set makes the constructor use
            // Question's default for that parameter. Example: JSON with every key except skipped
            // clears 64, 128, 256 and 512, so only skipped (bit 10) is defaulted.
            localConstructorRef = Question::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    Answers::class.java, List::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // Required properties are checked here too before the call, and the trailing null fills
        // the marker slot.
        return localConstructorRef.newInstance(id ?: throw Util.missingProperty("id", "_id", reader),
                headerText1 ?: throw Util.missingProperty("headerText1", "headerText1", reader),
                headerText2 ?: throw Util.missingProperty("headerText2", "headerText2", reader),
                images ?: throw Util.missingProperty("images", "images", reader),
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                answers ?: throw Util.missingProperty("answers", "answers", reader), selectedAnswers,
                minSelectionRequirement, maxSelectionRequirement, pendingSelectionIndexes, skipped,
                mask, null)
    }

    /**
     * Writes all eleven names in options order, the nullable ones included; whether a null value
     * is actually emitted is left to the writer's own settings.
     */
    override fun toJson(writer: JsonWriter, value: Question?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("headerText1")
        stringAdapter.toJson(writer, value.headerText1)
        writer.name("headerText2")
        stringAdapter.toJson(writer, value.headerText2)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value.images)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("answers")
        answersAdapter.toJson(writer, value.answers)
        writer.name("selectedAnswers")
        nullableListOfAnswerAdapter.toJson(writer, value.selectedAnswers)
        writer.name("minSelectionRequirement")
        nullableIntAdapter.toJson(writer, value.minSelectionRequirement)
        writer.name("maxSelectionRequirement")
        nullableIntAdapter.toJson(writer, value.maxSelectionRequirement)
        writer.name("pendingSelectionIndexes")
        listOfIntAdapter.toJson(writer, value.pendingSelectionIndexes)
        writer.name("skipped")
        booleanAdapter.toJson(writer, value.skipped)
        writer.endObject()
    }
}
