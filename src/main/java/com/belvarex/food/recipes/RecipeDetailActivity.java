/*
 * Shows one recipe's details and lets the user track it, edit an existing tracked entry, save it
 * into the meal builder, favorite it, change servings, email it or open it for editing. State
 * inherited from ItemDetailActivity (arguments, servings and the mode flags isAddMealItem,
 * isTransactionItem and hasItemBeenTracked) picks which of these paths applies. loadModel fetches
 * the Recipe and settles the servings value. updateUI then fills the header, the detail rows, the
 * description, ingredients, instructions and notes from getRecipe(). The servings dialog writes a
 * new amount back through onDialogSet, which renders the screen again, and manipulateItem uses the
 * final servings when it builds track or edit requests.
 */
package com.belvarex.food.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.builder.meal.MealItems;
import com.belvarex.food.builder.recipe.RecipeBuilderActivity;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.ItemDetailActivity;
import com.belvarex.food.common.ModelLoadException;
import com.belvarex.food.common.dialog.ServingsPickerDialog;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.ParcelableFoodItem;
import com.belvarex.food.common.model.TrackableItem;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.common.requests.TrackItemRequestFactory;
import com.belvarex.food.common.util.HtmlUtil;
import com.belvarex.food.favorites.data.model.FavoriteFoodRequest;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.recipes.model.Difficulty;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Instruction;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.search.SearchAnalyticsHolder;
import com.belvarex.foundation.ui.util.VisibilityUtil;
import com.belvarex.foundation.util.FractionUtil;
import com.belvarex.search.model.SearchFood;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

public class RecipeDetailActivity extends ItemDetailActivity implements ServingsPickerDialog.OnDialogSetListener {
    //Details
    private TextView servingSizeText;
    private TextView prepTimeText;
    private LinearLayout prepTimeLayout;
    private TextView cookTimeText;
    private LinearLayout cookTimeLayout;
    private LinearLayout difficultyLayout;
    private LinearLayout notesLayout;
    private TextView notes;
    //Ingredients and instructions
    private RecyclerView ingredientsRecyclerView;
    /**
     * Both adapters are created on the first panel update and then reused, so later updates clear
     * them and refill them rather than attaching new ones.
     */
    private RecipeDetailIngredientRecyclerAdapter ingredientsAdapter;
    private RecipeDetailInstructionRecyclerAdapter instructionsAdapter;
    private RecyclerView instructionsRecyclerView;
    //Description
    private LinearLayout descriptionLayout;
    private TextView descriptionText;
    //Difficulty
    private TextView difficultyText;
    /**
     * Hidden whenever no instruction with non-blank text is left after filtering.
     */
    private LinearLayout instructionLayout;
    /**
     * Bound in initiateUI and relabelled in onCreate when the screen is adding a meal item.
     */
    private TextView title;

    /**
     * Opens the screen from a search result with its own quantity, no notes, no record date and no
     * analytics holder. The request code 1000 is above 0 and is not 1500, so the screen is started
     * for a result.
     */
    public static void startWith(Activity caller, SearchFood item) {
        startWith(caller,
                item.sourceType,
                item._id,
                item.versionId,
                item.getQuantity().floatValue(),
                null,
                IngredientType.get(caller),
                null,
                FoodOmnitureConstants.PathTakenToTrack.OTHER,
                FoodOmnitureConstants.TabSelectionType.NA,
                null,
                1000);
    }


    //intent starting with the arguments here. Request code 1500 brings the activity up forwarding the result,
    //any other request code above 0 starts it for a result

    public static void startWith(Activity caller, FoodSourceType sourceType, String id, String versionId, float quantity,
                                 String notes, final IngredientType ingredientType, String timeOfDay,
                                 FoodOmnitureConstants.PathTakenToTrack originPath,
                                 FoodOmnitureConstants.TabSelectionType selectedTab, SearchAnalyticsHolder analyticsHolder,
                                 int requestCode) {
        Intent intent = new Intent(caller, RecipeDetailActivity.class);
        // Every input is packed into one Arguments object under the "arguments" extra, the same
        // key that startWithTransaction uses.
        Arguments arguments = Arguments.builder()
                .setId(id)
                .setVersion(versionId)
                .setSourceType(sourceType)
                .setQuantity(quantity)
                .setNote(notes)
                .setIngredientType(ingredientType)
                .setOriginPath(originPath)
                .setTabSelectedToTrack(selectedTab)
                .setRecordDate(timeOfDay)
                .setSearchAnalyticsHolder(analyticsHolder)
                .build();
        intent.putExtra("arguments", arguments);
        if (requestCode == 1500) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            caller.startActivity(intent);
        } else if (requestCode > 0) {
            caller.startActivityForResult(intent, requestCode);
        } else {
            // A request code of zero or below starts the screen with no result expected.
            caller.startActivity(intent);
        }
    }

    /**
     * Passes 0, so the screen is started without a result.
     */
    public static void startWithTransaction(Activity activity, Arguments arguments) {
        startWithTransaction(activity, arguments, 0);
    }

    /**
     * Unlike startWith, this takes ready-built Arguments and has no forwarding case, so a code of
     * 1500 here is treated like any other positive code and uses startActivityForResult.
     */
    public static void startWithTransaction(Activity activity, Arguments arguments, int requestCode) {
        Intent intent = new Intent(activity, RecipeDetailActivity.class);
        intent.putExtra("arguments", arguments);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initiateUI runs right after setContentView so that every view field is bound before any
        // later code writes to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        initiateUI();
        initDetails(savedInstanceState);
        if (isAddMealItem) {
            title.setText(R.string.meal_item);
        }
    }

    /**
     * Looks up every view once and caches it in a field; updateUI and the panel helpers use these
     * fields without checking them for null.
     */
    private void initiateUI() {
        title = (TextView) findViewById(R.id.title);
        descriptionLayout = (LinearLayout) findViewById(R.id.description_layout);
        descriptionText = (TextView) findViewById(R.id.recipe_description);
        servingSizeText = (TextView) findViewById(R.id.servings);
        prepTimeText = (TextView) findViewById(R.id.recipe_prep_time);
        prepTimeLayout = (LinearLayout) findViewById(R.id.prep_time_layout);
        cookTimeText = (TextView) findViewById(R.id.recipe_cook_time);
        cookTimeLayout = (LinearLayout) findViewById(R.id.cook_time_layout);
        difficultyLayout = (LinearLayout) findViewById(R.id.difficulty_layout);
        difficultyText = (TextView) findViewById(R.id.difficulty_level_text);
        instructionLayout = (LinearLayout) findViewById(R.id.instruction_layout);
        instructionsRecyclerView = (RecyclerView) findViewById(R.id.recipeinstr);
        ingredientsRecyclerView = (RecyclerView) findViewById(R.id.recipeingred);
        notesLayout = (LinearLayout) findViewById(R.id.notes_layout);
        notes = (TextView) findViewById(R.id.notes);
        // With nested scrolling turned off, neither list handles scroll gestures as a nested
        // scrolling child.
        ingredientsRecyclerView.setNestedScrollingEnabled(false);
        instructionsRecyclerView.setNestedScrollingEnabled(false);
        // Only the ingredients list gets the custom vertical divider; the instructions list has
        // none.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        ingredientsRecyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When adding a meal item or a recipe ingredient, no recipe menu is inflated, and it is
        // also skipped when arguments is null.
        if (isAddMealItem || isAddRecipeIngredient) {
            return super.onCreateOptionsMenu(menu);
        }
        if (arguments != null) {
            getMenuInflater().inflate(R.menu.menu_recipe_details, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without calling super in the add modes, so the menu is still shown but is
        // not touched here.
        if (isAddMealItem || isAddRecipeIngredient) {
            return true;
        }

        Recipe recipe = getRecipe();
        // For recipes that are not member recipes, the edit item is relabelled with the customize
        // string; the action it runs stays the same.
        if (menu != null && recipe != null && !recipe.isMemberRecipe()) {
            MenuItem editMenuItem = menu.findItem(R.id.menu_edit);
            if (editMenuItem != null) {
                editMenuItem.setTitle(R.string.menu_customize);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_email_recipe) {
            // The helper is given the recipe as it is now, including any favorite entry id that
            // has been set since loading.
            RecipeEmailHelper emailHelper = new RecipeEmailHelper(this, getRecipe());
            emailHelper.emailRecipe();
            return true;
        }
        if (id == R.id.menu_edit) {
            // Opens the builder with request code 1501, so its result comes back to this activity.
            RecipeBuilderActivity.startWithRecipe(
                    this, getRecipe(), 1501);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void removeItem() {
        // Only meal-builder visits remove the recipe from MealItems locally and close the screen;
        // every other origin uses the base removal.
        if (FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER.equals(arguments.originPath())) {
            MealItems.remove(getRecipe(), this);
            finishTracking();
        } else {
            super.removeItem();
        }
    }

    @Override
    public boolean manipulateItem() {
        // The base class gets the first chance to handle the action; if it returns true, none of
        // the recipe branches below run.
        if (super.manipulateItem()) {
            return true;
        }
        Recipe recipe = getRecipe();
        // Turns off the tracker button to stop repeat taps. Of the branches below, only the
        // date-changed one turns it back on here, in doOnTerminate.
        trackerButton.setClickable(false);

        // The branches are checked in order: meal-builder save, then an edit with a changed date,
        // then a plain edit, then a new track. The date check has to come before the plain edit
        // because hasItemBeenTracked is true in both.
        if (isAddMealItem) {
            //This will save the item into the Builder. Next, the activity is finished
            MealItem mealItem = new MealItem(getRecipe(), null, servings, prepNote.getText().toString(), this);
            MealItems.add(mealItem, this);
            finishTracking();
        } else if (hasItemBeenTracked && isDateChanged()) {
            // finishTracking runs only on completion. An error is only logged and leaves the
            // screen open.
            Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                    finishTracking();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "Error editing recipes with changed date");
                }

                @Override
                public void onNext(ResponseBody response) {
                }
            };

            // doOnTerminate runs after both completion and error, so the button is enabled again
            // and the progress dialog dismissed in either case.
            editTrackedItemWithChangedDate()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            trackerButton.setClickable(true);
                            dismissProgressDialogWithMessage();
                        }
                    })
                    .subscribe(subscriber);

        } else if (hasItemBeenTracked) {
            // Passes the tracked entry's id so that the request edits that entry; the new-track
            // branch below passes null instead.
            List<Request> editItem = TrackItemRequestFactory.createRecipeRequest(
                    recipe, getTimeOfDay(), servings,
                    arguments.trackedItem().entryId()
            );
            editTrackedItem(editItem);
        } else {
            List<Request> items = TrackItemRequestFactory.createRecipeRequest(
                    recipe,
                    getTimeOfDay(),
                    servings,
                    null
            );
            trackAllItems(items);
        }

        return true;
    }

    @Override
    protected List<Request> getUpdatedTransactionItems() {
        // Builds its request with a null entry id and the current servings and time of day.
        return TrackItemRequestFactory.createRecipeRequest(getRecipe(), getTimeOfDay(), servings, null);
    }

    @Override
    public void onServingsClicked() {
        // The dialog's range is given the current servings and the points value stored for a
        // single serving.
        float singleServingPoints = getPointsPerSingleServing();
        ServingsPickerDialog servingsPicker = new ServingsPickerDialog(this, this, R.string.servings);
        servingsPicker.setRange(servings, singleServingPoints);
        servingsPicker.show();
    }

    @Override
    public void onFavoritesClicked(boolean isChecked) {
        Recipe recipe = getRecipe();
        // The request carries the current servings, so a favorite saves whatever amount the user
        // has picked.
        final FavoriteFoodRequest request = new FavoriteFoodRequest(
                recipe.id(), recipe.favoriteEntryId(), recipe.versionId(), null, recipe.sourceType(), servings);

        if (isChecked) {
            favoriteHelper.addFavorite(request);
        } else {
            favoriteHelper.removeFavorite(request);
        }

    }

    @Override
    public void setFavoriteEntryId(String favoriteEntryId) {
        // The recipe is rebuilt through its builder with the new favorite entry id, and the copy
        // replaces the base model so that later getRecipe() calls see it.
        setBaseModel(getRecipe().toBuilder().setFavoriteEntryId(favoriteEntryId).build());
    }

    @Override
    protected Recipe loadModel() throws ModelLoadException {
        Recipe recipe;
        // A transaction item loads the exact id, version and source of the tracked entry and takes
        // its quantity as servings. Otherwise servings keeps its inherited value.
        if (isTransactionItem) {
            TrackedItem item = arguments.trackedItem();
            recipe = modelManagerFoods.getRecipe(item.id(), item.versionId(), item.sourceType());
            servings = item.quantity();
        } else {
            recipe = modelManagerFoods.getRecipe(arguments.id(), arguments.version(), arguments.sourceType());
        }

        // Zero servings falls back to one. For example, a tracked item with quantity 0 is shown as
        // 1 serving.
        if (servings == 0) {
            servings = 1.0F;
        }

        // In meal-builder mode a saved MealItem for this recipe overrides both servings and the
        // note, replacing the values set above.
        if (isAddMealItem) {
            MealItem mealItem = MealItems.get(recipe, this);
            if (mealItem != null) {
                servings = mealItem.getQuantity();
                String notes = mealItem.getNote();
                arguments = arguments.toBuilder().setNote(notes).build();
            }
        }

        // Stores the recipe's precise points against a quantity of 1.0 through the base class.
        setPointsPerSingleServing(recipe.pointsPrecise(), 1.0F);
        return recipe;
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        Recipe recipe = getRecipe();
        Timber.i("ID: %s", recipe.id());
        Timber.i("Version: %s", recipe.versionId());
        // The servings label is the fraction display of the current servings followed by the
        // plural servings word.
        setServingsText(FractionUtil.getDisplayString(servings) + " " + getString(R.string.servingsplural));
        setImage(recipe.images());
        servingSizeText.setText(FractionUtil.getDisplayString(recipe.servingSize()));
        int prepTimeInt = recipe.preparationTime();
        // getQuantityString picks the plural form that fits prepTimeInt and formats the number
        // into it.
        String prepTime = getResources().getQuantityString(R.plurals.minutes, prepTimeInt, prepTimeInt);
        prepTimeText.setText(prepTime);
        // The row is hidden unless the time is positive. The text is still set, so a zero time
        // never shows.
        VisibilityUtil.gone(prepTimeLayout).orVisibleIf(prepTimeInt > 0);
        int cookTimeInt = recipe.cookTime();
        String cookTime = getResources().getQuantityString(R.plurals.minutes, cookTimeInt, cookTimeInt);
        VisibilityUtil.gone(cookTimeLayout).orVisibleIf(cookTimeInt > 0);
        cookTimeText.setText(cookTime);
        // A null difficulty hides the whole row rather than showing an empty label.
        Difficulty difficultyLevel = recipe.difficultyLevel();
        if (difficultyLevel != null) {
            difficultyLayout.setVisibility(View.VISIBLE);
            difficultyText.setText(difficultyLevel.getResId());
        } else {
            difficultyLayout.setVisibility(View.GONE);
        }
        updateDescriptionPanel(recipe);
        updateIngredientsPanel();
        updateInstructionsPanel();
        CharSequence notesSequence = recipe.note();
        // Notes show only when they contain some non-whitespace text; notes that are only spaces
        // hide the row.
        if (!TextUtils.isEmpty(notesSequence) && notesSequence.toString().trim().length() > 0) {
            notesLayout.setVisibility(View.VISIBLE);
            notes.setText(notesSequence);
        } else {
            notesLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateHeaderUI() {
        // The points shown come from getPointsDisplayValue, so they follow the servings that the
        // dialog changes.
        setName(getRecipe().displayName());
        setPoints(getPointsDisplayValue());
    }

    private void updateDescriptionPanel(Recipe recipe) {
        String description = recipe.description();
        // A description that is null, empty or only whitespace hides the panel. Otherwise the
        // description is rendered as HTML.
        if (!TextUtils.isEmpty(description) && description.trim().length() > 0) {
            descriptionLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(HtmlUtil.fromHtml(description));
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
    }

    private void updateInstructionsPanel() {
        final List<Instruction> instructions = getRecipe().instructions();

        // Removes, in place from the list returned by instructions(), each entry whose text is
        // null or only whitespace, before the size check and the sort below.
        if (instructions.size() > 0) {
            Iterator<Instruction> iterator = instructions.iterator();
            while (iterator.hasNext()) {
                Instruction instruction = iterator.next();
                String instructionText = instruction.instruction();
                if (instructionText == null || (instructionText != null && instructionText.trim().length() == 0)) {
                    iterator.remove();
                }
            }
        }

        if (instructions.size() > 0) {
            instructionLayout.setVisibility(View.VISIBLE);
            // The remaining instructions are shown in ascending sequenceId order.
            Collections.sort(instructions, new Comparator<Instruction>() {
                @Override
                public int compare(Instruction o1, Instruction o2) {
                    return o1.sequenceId().compareTo(o2.sequenceId());
                }
            });
            if (instructionsAdapter == null) {
                instructionsAdapter = new RecipeDetailInstructionRecyclerAdapter(this, instructions);
                instructionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                instructionsRecyclerView.setAdapter(instructionsAdapter);
            } else {
                // On later updates, such as after a servings change, the existing adapter is
                // cleared first so the list is not appended twice.
                instructionsAdapter.clear();
            }
            instructionsAdapter.addAll(instructions);
        } else {
            instructionLayout.setVisibility(View.GONE);
        }
    }

    private void updateIngredientsPanel() {
        // Ingredients are sorted in place by ascending sequence, compared as Long values. This
        // panel is never hidden, even when the list is empty.
        final List<Ingredient> ingredients = getRecipe().ingredients();
        Collections.sort(ingredients, new Comparator<Ingredient>() {
            @Override
            public int compare(Ingredient o1, Ingredient o2) {
                return Long.valueOf(o1.getSequence()).compareTo(Long.valueOf(o2.getSequence()));
            }
        });
        if (ingredientsAdapter == null) {
            // The blended flag is read only when the adapter is first built; later updates only
            // refill the rows.
            ingredientsAdapter = new RecipeDetailIngredientRecyclerAdapter(this, ingredients, getRecipe().isBlended());
            ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
        } else {
            ingredientsAdapter.clear();
        }
        ingredientsAdapter.addAll(ingredients);
    }

    protected Recipe getRecipe() {
        // Casts the base model, so it returns null until a recipe has been loaded; getResultData
        // and setupDeleteButton check for that.
        return (Recipe) baseModel();
    }

    @Override
    public void onDialogSet(float amount) {
        // Stores the picked amount and re-renders the whole screen, including the points and
        // servings labels.
        servings = amount;
        updateUI();
    }

    @Override
    public TrackableItem getModel() {
        return getRecipe();
    }

    @Override
    public Intent getResultData() {
        // With no recipe loaded there is no result data; otherwise the recipe is parcelled under
        // "extraParcelableFoodItem".
        if (getRecipe() == null) {
            return null;
        }
        Intent resultIntent = new Intent();
        ParcelableFoodItem parcelableFoodItem = new ParcelableFoodItem(getRecipe());
        resultIntent.putExtra("extraParcelableFoodItem", parcelableFoodItem);
        return resultIntent;
    }

    @Override
    public void setupDeleteButton() {
        Recipe recipe = getRecipe();
        if (recipe != null) {
            // A member or authored recipe that has not been tracked, outside meal-builder mode,
            // keeps a delete label. From the meal builder, the tracker shows the update label and
            // delete becomes remove. An untracked recipe in any other case hides the button, and a
            // tracked one keeps its existing label.
            if ((recipe.isMemberRecipe() || recipe.isAuthor()) && !hasItemBeenTracked && !isAddMealItem) {
                deleteButton.setText(R.string.delete);
            } else if (isAddMealItem
                    && FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER.equals(arguments.originPath())) {
                trackerButton.setText(R.string.update_item);
                deleteButton.setText(R.string.remove_meal_item);
            } else if (!hasItemBeenTracked) {
                deleteButton.setVisibility(View.GONE);
            }
            // The click listener is attached in every case where a recipe is loaded, including
            // when the button has just been hidden.
            deleteButton.setOnClickListener(getDeleteButtonClickListener());
        }
    }


    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("RecipeDetails");
    }

    @Override
    public int getDetailType() {
        return 3;

    }
}
