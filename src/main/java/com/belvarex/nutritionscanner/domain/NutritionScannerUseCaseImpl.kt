/*
 * Pulls nutrition values out of text that ML Kit recognizes on a label image, and stores a flag
 * recording whether the scanner has been launched before. processImage waits for the recognizer
 * and then returns a cold flow. Each time that flow is collected, postProgress runs every text
 * block through the regex lists in NutritionEnum, adds what matches to one instance-level list per
 * nutrient, and emits a new model after each block. A field of that model is the most common
 * reading for its nutrient once its list holds enough entries. The lists are never cleared here,
 * so readings build up across every image this instance processes.
 */
package com.belvarex.nutritionscanner.domain

import android.annotation.SuppressLint
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.nutritionscanner.data.utils.NutritionEnum
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Reads nutrition facts from recognized label text and keeps track of
 * whether the nutrition scanner has been launched before.
 */
class NutritionScannerUseCaseImpl(
    private val textRecognizer: TextRecognizer,
    private val userPrefs: UserPreferencesManager,
) : NutritionScannerUseCase {
    /**
     * Matches an optional sign and then either digits with an optional decimal part or a decimal
     * starting with a dot, so "Sodium 140mg" gives "140" and "Fat .5g" gives ".5".
     */
    private val numberRegex: Regex = """[+-]?((\d+\.?\d*)|(\.\d+))""".toRegex()

    /**
     * Unlike the other lists, this one stores the whole matching block text rather than a number.
     */
    private val servingList: MutableList<String> = mutableListOf()
    private val caloriesList: MutableList<String> = mutableListOf()
    private val totalFatList: MutableList<String> = mutableListOf()
    private val saturatedFatList: MutableList<String> = mutableListOf()
    private val sodiumList: MutableList<String> = mutableListOf()
    private val carbohydratesList: MutableList<String> = mutableListOf()
    private val totalSugarsList: MutableList<String> = mutableListOf()
    private val addedSugarsList: MutableList<String> = mutableListOf()
    private val fiberList: MutableList<String> = mutableListOf()
    private val proteinList: MutableList<String> = mutableListOf()

    /**
     * The stored flag defaults to false, so this returns true until setLaunched has been called.
     */
    override fun isFirstLaunch(): Boolean {
        return !userPrefs.getBoolean("nutrition_scanner_launched", false)
    }

    override fun setLaunched() {
        userPrefs.putBoolean("nutrition_scanner_launched", true)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override suspend fun processImage(inputImage: InputImage, requiredMinimumReads: Int): Flow<NutritionFactsUiModel> {
        // Turns the recognizer's success and failure callbacks into one suspension point: a
        // recognition failure is rethrown to the caller, and a success resumes with a flow that
        // has not been collected yet.
        return suspendCoroutine { continuation ->
            textRecognizer.process(inputImage)
                .addOnSuccessListener {
                    // Drops a model when it equals the one just emitted, for example after a block
                    // that matched nothing.
                    continuation.resume(postProgress(it, requiredMinimumReads).distinctUntilChanged())
                }.addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    /**
     * The flow is cold, so collecting it twice scans the blocks twice and adds every match to the
     * lists a second time.
     */
    fun postProgress(result: Text, requiredMinimumReads: Int): Flow<NutritionFactsUiModel> =
        flow {
            for (block in result.textBlocks) {
                // The position is needed only to read the block that follows this one.
                val index = result.textBlocks.indexOf(block)
                val blockText = block.text
                // Each pattern that matches adds the block once, so a block matched by two
                // patterns gets two votes.
                for (regex in NutritionEnum.SERVING_CONTAINER.regex) {
                    val servingMatch = regex.find(blockText)
                    if (servingMatch != null) {
                        servingList.add(blockText)
                    }
                }

                // Calorie patterns are tried twice: on this block joined to the next one, which
                // catches a "Calories" label whose number sits in the following block, and on this
                // block alone.
                for (regex in NutritionEnum.CALORIES.regex) {
                    val twoLines =
                        blockText + " " + (result.textBlocks.getOrNull(index + 1)?.text ?: "")
                    val calorieMatchNextline = regex.find(twoLines)
                    if (calorieMatchNextline != null) {
                        // If the match has no digits, an empty string is stored; it counts toward
                        // the minimum-read threshold but never wins the vote.
                        caloriesList.add(extractNumberFromMatch(calorieMatchNextline.value))
                    }
                    val calorieMatch = regex.find(blockText)
                    if (calorieMatch != null) {
                        caloriesList.add(extractNumberFromMatch(calorieMatch.value))
                    }
                }

                for (regex in NutritionEnum.SODIUM.regex) {
                    val sodiumMatch = regex.find(blockText)
                    if (sodiumMatch != null) {
                        sodiumList.add(extractNumberFromMatch(sodiumMatch.value))
                    }
                }

                for (regex in NutritionEnum.TOTAL_CARBOHYDRATE.regex) {
                    val carbohydrateMatch = regex.find(blockText)
                    if (carbohydrateMatch != null) {
                        carbohydratesList.add(extractNumberFromMatch(carbohydrateMatch.value))
                    }
                }

                for (regex in NutritionEnum.TOTAL_SUGARS.regex) {
                    val sugarsMatch = regex.find(blockText)
                    if (sugarsMatch != null) {
                        totalSugarsList.add(extractNumberFromMatch(sugarsMatch.value))
                    }
                }

                for (regex in NutritionEnum.FIBER.regex) {
                    val fiberMatch = regex.find(blockText)
                    if (fiberMatch != null) {
                        fiberList.add(extractNumberFromMatch(fiberMatch.value))
                    }
                }

                for (regex in NutritionEnum.PROTEIN.regex) {
                    val proteinMatch = regex.find(blockText)
                    if (proteinMatch != null) {
                        proteinList.add(extractNumberFromMatch(proteinMatch.value))
                    }
                }

                for (regex in NutritionEnum.ADDED_SUGARS.regex) {
                    val addedSugarsMatch = regex.find(blockText)
                    if (addedSugarsMatch != null) {
                        addedSugarsList.add(extractNumberFromMatch(addedSugarsMatch.value))
                    }
                }

                for (regex in NutritionEnum.TOTAL_FAT.regex) {
                    val totalFatMatch = regex.find(blockText)
                    if (totalFatMatch != null) {
                        totalFatList.add(extractNumberFromMatch(totalFatMatch.value))
                    }
                }

                for (regex in NutritionEnum.SATURATED_FAT.regex) {
                    val saturatedFatMatch = regex.find(blockText)
                    if (saturatedFatMatch != null) {
                        saturatedFatList.add(extractNumberFromMatch(saturatedFatMatch.value))
                    }
                }

                // Emitting after every block lets collectors see results fill in step by step, not
                // only once the whole image has been read.
                emit(updateNutritionalFacts(requiredMinimumReads))
            }
        }

    /**
     * Each list is copied before voting, so the counting works on a snapshot.
     */
    private fun updateNutritionalFacts(requiredMinimumReads: Int): NutritionFactsUiModel {
        return NutritionFactsUiModel(
            servingBlock = getMaximumOccurrence(servingList.toList(),
                requiredMinimumReads),
            totalFat = getMaximumOccurrence(totalFatList.toList(),
                requiredMinimumReads),
            saturatedFat = getMaximumOccurrence(saturatedFatList.toList(),
                requiredMinimumReads),
            sodium = getMaximumOccurrence(sodiumList.toList(),
                requiredMinimumReads),
            carbohydrates = getMaximumOccurrence(carbohydratesList.toList(),
                requiredMinimumReads),
            sugar = getMaximumOccurrence(totalSugarsList.toList(),
                requiredMinimumReads),
            addedSugar = getMaximumOccurrence(addedSugarsList.toList(),
                requiredMinimumReads),
            fiber = getMaximumOccurrence(fiberList.toList(),
                requiredMinimumReads),
            protein = getMaximumOccurrence(proteinList.toList(),
                requiredMinimumReads),
            calories = getMaximumOccurrence(caloriesList.toList(),
                requiredMinimumReads)
        )
    }

    /**
     * The threshold checks the raw list size, empty entries included. For example,
     * ["250","250","25"] gives "250" when the minimum is 3 and null when it is 4. A list of only
     * empty strings gives null.
     */
    private fun getMaximumOccurrence(list: List<String>, requiredMinimumReads: Int): String? {
        return if (list.size >= requiredMinimumReads) {
            list.filter { it.isNotEmpty() }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        } else null
    }

    /**
     * Extracts numerical values used for int typed values from a match string
     * Handles typos in OCR where 'O' is read instead of '0' i.e in 'Calories O'
     */
    fun extractNumberFromMatch(text: String): String {
        // The sanitized text is searched only when the original contains no number, so "Calories
        // O" becomes "Calories 0" and yields "0", while "Calories 250" keeps "250".
        val sanitizedMatch = text.replace("O", "0")
        // Do the number regular search on both possible values the match and the sanitized match
        return numberRegex.find(text)?.value
            ?: numberRegex.find(sanitizedMatch)?.value
            ?: ""
    }
}
