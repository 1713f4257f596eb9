/*
 * Builds a plain-text version of a recipe and hands it to an email app through an Android chooser.
 * emailRecipe makes the subject from string resources and the recipe name, getRecipeEmailText
 * assembles the body section by section, calling getFullCookingInformation once per ingredient,
 * and sendEmail wraps subject and body in an ACTION_SEND intent. The only state is the Context,
 * which both resolves strings and starts the chooser. Failures while building or starting the
 * intent are logged under tag rather than thrown.
 */
package com.belvarex.food.details.recipe.data

import com.belvarex.food.foods.model.Portion
import android.content.Context
import android.content.Intent
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.recipes.model.Recipe
import timber.log.Timber
import timber.log.e

/**
 * A helper object to send a recipe by email
 */
class RecipeEmailRepository(private val context: Context) {

    /**
     * Log tag shared by every error message in this class.
     */
    private val tag = RecipeEmailRepository::class.java.simpleName

    fun emailRecipe(recipe: Recipe) {
        // The subject is the recipe_for text, the display name and the text_from_ww_domain text,
        // joined by single spaces.
        val subject = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.recipe_for) + " " + recipe.displayName + " " + `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.text_from_ww_domain)
        // The body is sent as text/plain with isHtml false, so sendEmail puts the string in the
        // intent unchanged.
        sendEmail("text/plain", subject, getRecipeEmailText(recipe), false)
    }

    /**
     * Returns one ingredient line, or an empty string when the food or its default portion is
     * missing, which makes getRecipeEmailText skip the line.
     */
    private fun getFullCookingInformation(ingredient: Ingredient): String {
        val ingredientFood = ingredient.food
        if (ingredientFood == null) {
            Timber.tagged(tag).e { "Could not find ingredient food ${ingredient.itemId}" }
            return ""
        }
        // The portion is taken from the food's default portion; ingredient.portionId appears only
        // in the log message.
        val portion: Portion? = ingredientFood.defaultPortion
        if (portion == null) {
            Timber.tagged(tag).e { "Could not find ingredient portion ${ingredient.itemId}.${ingredient.portionId}" }
            return ""
        }
        val servingSizeStr = portion.displayServingDesc(context, ingredient.quantity)
        val foodName = ingredientFood.ingredientName
        val result = String.format("%s %s", servingSizeStr, foodName)
        val description = ingredient.note
        // If displayServingDesc gives "1 cup" and the food is Onion, a note "(chopped)" yields "1
        // cup Onion (chopped)", while "chopped" yields "1 cup Onion, chopped".
        return if (!android.text.TextUtils.isEmpty(description)) {
            // The !! relies on isEmpty having returned false, which rules out null; the trim drops
            // leading and trailing spaces and control characters.
            val trimmedDescription = description!!.trim { it <= ' ' }
            if (trimmedDescription.startsWith("(")) result + " " + trimmedDescription else "$result, $trimmedDescription"
        } else {
            result
        }
    }

    private fun sendEmail(mimeType: String, subject: String, body: String, isHtml: Boolean, to: String? = null) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // Add the subject.
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // A recipient is added only when one is given; emailRecipe passes none, so the user
            // picks it in the email app.
            if (to != null && to.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(to))
            }
            intent.type = "message/rfc822"
            // Add the message.
            if (isHtml) {
                intent.putExtra(Intent.EXTRA_TEXT, HtmlUtil.fromHtml(body))
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, body)
            }
            // set the MIME media type
            intent.type = mimeType
            // Title of intent
            val chooserIntent = Intent.createChooser(intent, `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.cps_list_select_email_application))
            // NEW_TASK lets the chooser start from a Context that is not an Activity, such as the
            // application context.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooserIntent)
        } catch (e: Exception) {
            // The caller gets no signal that the chooser failed to open; the exception only
            // reaches the log.
            Timber.tagged(tag).e(e) { "sendEmail" }
        }

    }

    private fun getRecipeEmailText(recipe: Recipe): String {
        val sb = StringBuilder(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.emailRecipeHead))
        sb.append(" ")
        // emailRecipeTop takes the recipe's display name as a format argument.
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.emailRecipeTop, recipe.displayName))
        sb.append("\n\n")
        sb.append(recipe.displayName)
        sb.append("\n")
        // The two resources are joined before conversion, and appending the result to the
        // StringBuilder keeps only its text.
        sb.append(HtmlUtil.fromHtml(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.smart_points) + `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.email_trademark)))
        sb.append(" ")
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.value))
        sb.append(": ")
        sb.append(recipe.points)
        sb.append("\n")

        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.labelservingscolon))
        sb.append(" ")
        // The serving size is passed as a Float so FractionUtil can render it for display.
        sb.append(FractionUtil.getDisplayString(recipe.servingSize.toFloat()))
        sb.append("\n")
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.prepTime))
        sb.append(": ")
        sb.append(recipe.preparationTime)
        sb.append("\n")
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.cookTime))
        sb.append(": ")
        sb.append(recipe.cookTime)
        sb.append("\n")

        val difficultyLevel = recipe.difficultyLevel
        // The difficulty line appears only when a level is set; its resId is resolved as another
        // string resource.
        difficultyLevel?.let {
            sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.levelOfDiff))
            sb.append(": ")
            sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, difficultyLevel.resId))
            sb.append("\n")
        }

        // The description is optional; when present it follows a blank line, converted from HTML
        // to plain text.
        if (recipe.description != null) {
            sb.append("\n")
            val descriptionAsHtml = HtmlUtil.fromHtml(recipe.description)
            sb.append(descriptionAsHtml.toString())
        }

        sb.append("\n\n")
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.ingredients))
        sb.append("\n")

        for (i in recipe.ingredients) {

            val ingredient = i
            val fullCookingInformation = getFullCookingInformation(ingredient) // Compute once
            // Empty results from getFullCookingInformation are skipped, so a missing food or
            // portion leaves no blank line.
            if (!android.text.TextUtils.isEmpty(fullCookingInformation)) {
                sb.append(fullCookingInformation)
                sb.append("\n")
            }
        }

        sb.append("\n\n")
        sb.append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.instructions))
        sb.append("\n")

        var counter = 1
        for (i in recipe.instructions) {

            val instruction = i
            // Null instructions are skipped without using a number, so [a, null, c] becomes "1. a"
            // and "2. c".
            if (instruction.instruction != null) {
                sb.append(counter++.toString())
                sb.append(". ")
                sb.append(HtmlUtil.fromHtml(instruction.instruction).toString())
                sb.append("\n")
            }
        }
        return sb.toString()
    }
}
