/*
 * Maps ValidationIssues to a bare JSON array of issues rather than to a wrapping object, and hands
 * the elements to Moshi's List<ValidationIssue> adapter.
 */
package com.belvarex.food.common.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Keep
class ValidationIssuesJsonAdapter(private val moshi: Moshi) : JsonAdapter<ValidationIssues>() {

    private val listOfValidationIssueAdapter: JsonAdapter<List<ValidationIssue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValidationIssue::class.java))

    override fun fromJson(reader: JsonReader): ValidationIssues? {
        // Any token other than an array, such as an object or a null, is consumed and yields null,
        // so the reader stays positioned after that value.
        return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            listOfValidationIssueAdapter.fromJson(reader)?.let {
                ValidationIssues(it)
            }
        } else {
            reader.skipValue()
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidationIssues?) {
        // Writes only the array. The wrapper object is never emitted.
        listOfValidationIssueAdapter.toJson(writer, value?.issues)
    }
}
