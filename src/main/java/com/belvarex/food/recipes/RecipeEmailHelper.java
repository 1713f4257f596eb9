/*
 * Turns one recipe into a plain-text email body and hands it to the system share chooser.
 * emailRecipe is the only entry point: it builds the subject, has getRecipeEmailText assemble the
 * body, and passes both to sendEmail, all inside a Completable on the io scheduler. The body lists
 * the header lines, the points, servings, times and difficulty, the description, one line per
 * ingredient from getFullCookingInformation, and then numbered instructions.
 */
package com.belvarex.food.recipes;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belvarex.food.R;
import com.belvarex.food.common.util.HtmlUtil;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Instruction;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.foundation.util.FractionUtil;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class RecipeEmailHelper {
    private static final String TAG = "RecipeEmailHelper";

    /**
     * Used both to read string resources and to start the chooser.
     */
    private Activity activity;
    private Recipe recipe;

    RecipeEmailHelper(Activity activity, Recipe recipe) {
        this.activity = activity;
        this.recipe = recipe;
    }


    void emailRecipe() {
        // The text is built and the chooser started on an io thread, and the outcome callbacks are
        // observed on the main thread. Exceptions thrown inside sendEmail are caught and logged
        // there, so onError only sees failures that happen while the subject or body is being
        // built.
        Completable.fromAction(new Action0() {
            @Override
            public void call() {
                String title = activity.getString(R.string.recipe_for) + " " + recipe.displayName() + " " + activity.getString(R.string.text_from_ww_domain);
                // The body is sent as plain text (isHtml is false), with the text/plain MIME type.
                sendEmail("text/plain", title, getRecipeEmailText(recipe), false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableSubscriber() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Successful email sent");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "emailRecipe");
                    }

                    @Override
                    public void onSubscribe(Subscription d) {

                    }
                });
    }


    private String getRecipeEmailText(Recipe recipe) {

        StringBuilder sb = new StringBuilder();
        sb.append(activity.getString(R.string.emailRecipeHead)).append(" ");
        sb.append(activity.getString(R.string.emailRecipeTop, recipe.displayName())).append("\n\n");
        sb.append(recipe.displayName()).append("\n");
        // The points label and the trademark string are joined and parsed as HTML, so any markup
        // in them is stripped out of the plain-text body.
        sb.append(HtmlUtil.fromHtml(activity.getString(R.string.smart_points) + activity.getString(R.string.email_trademark))).append(" ");
        sb.append(activity.getString(R.string.value)).append(": ").append(recipe.points()).append("\n");
        sb.append(activity.getString(R.string.labelservingscolon)).append(" ").append(FractionUtil.getDisplayString(recipe.servingSize())).append("\n");
        // Prep and cook times are written as bare numbers with no unit and no plural form, unlike
        // on the detail screen.
        sb.append(activity.getString(R.string.prepTime)).append(": ").append(recipe.preparationTime()).append("\n");
        sb.append(activity.getString(R.string.cookTime)).append(": ").append(recipe.cookTime()).append("\n");
        if (recipe.difficultyLevel() != null) {
            sb.append(activity.getString(R.string.levelOfDiff)).append(": ").append(activity.getString(recipe.difficultyLevel().getResId())).append("\n");
        }

        // Only a null description is skipped, so an empty one still adds a blank line.
        if (recipe.description() != null) {
            sb.append("\n");
            sb.append(HtmlUtil.fromHtml(recipe.description()).toString());
        }

        sb.append("\n\n").append(activity.getString(R.string.ingredients)).append("\n");
        // Ingredients whose food or default portion is missing produce an empty string, and they
        // are left out without a blank line.
        for (Ingredient ingredient : recipe.ingredients()) {
            String cookingInfo = getFullCookingInformation(ingredient);
            if (!TextUtils.isEmpty(cookingInfo)) {
                sb.append(cookingInfo).append("\n");
            }
        }

        sb.append("\n\n").append(activity.getString(R.string.instructions)).append("\n");
        // The counter goes up only for instructions that are written out. For example,
        // instructions [A, null, B] become "1. A" and "2. B". They are written in list order with
        // no sort by sequence.
        int i = 1;
        for (Instruction instruction : recipe.instructions()) {
            if (instruction.instruction() != null) {
                sb.append(i).append(". ").append(HtmlUtil.fromHtml(instruction.instruction()).toString()).append("\n");
                i++;
            }
        }

        return sb.toString();
    }


    private void sendEmail(String type, String subject, String body, boolean isHtml) {
        // Sends with no recipient, so the user picks one in the mail app.
        sendEmail(type, subject, body, isHtml, null);
    }


    private void sendEmail(String type, String subject, String body, boolean isHtml, String to) {
        try {
            Intent mailer = new Intent(Intent.ACTION_SEND);
            mailer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mailer.putExtra(Intent.EXTRA_SUBJECT, subject);
            // A recipient is added only when it is non-null and non-empty, wrapped in a
            // one-element array as EXTRA_EMAIL expects.
            if (to != null && to.length() > 0) {
                mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            }
            mailer.setType("message/rfc822");

            // With isHtml set, the body is passed as parsed HTML rather than as the raw string.
            if (isHtml) {
                mailer.putExtra(Intent.EXTRA_TEXT, HtmlUtil.fromHtml(body));
            } else {
                mailer.putExtra(Intent.EXTRA_TEXT, body);
            }

            // This call replaces the message/rfc822 type set above, so the type argument is the
            // MIME type the chooser receives.
            mailer.setType(type);

            activity.startActivity(Intent.createChooser(mailer, activity.getString(R.string.cps_list_select_email_application)));
        } catch (Exception e) {
            Timber.e(e, "sendEmail");
        }
    }

    /**
     * Builds one ingredient line as the portion's serving description for the ingredient's
     * quantity, then the food's ingredient name, then any note. The portion used is the food's
     * default portion.
     */
    private String getFullCookingInformation(Ingredient ingredient) {
        Food food = ingredient.getFood();
        if (food == null) {
            Timber.e("Could not find ingredient food " + ingredient.getItemId());
            return "";
        }

        Portion ingredientFoodPortion = food.defaultPortion();
        if (ingredientFoodPortion == null) {
            Timber.e("Could not find ingredient portion " + ingredient.getItemId() + "." + ingredient.getPortionId());
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(ingredientFoodPortion.displayServingDesc(activity, ingredient.getQuantity())).append(" ");
        sb.append(food.ingredientName());

        String notes = ingredient.getNote();
        if (!TextUtils.isEmpty(notes)) {
            notes = notes.trim();
            // Notes are trimmed first, so a note with leading spaces that then starts with "("
            // still gets a space instead of a comma.
            if (notes.startsWith("(")) {
                // 1 cup (without parenthesis)
                sb.append(" ").append(notes);
            } else {
                // 1 cup, finely chopped
                sb.append(", ").append(notes);
            }
        }

        return sb.toString();
    }
}
