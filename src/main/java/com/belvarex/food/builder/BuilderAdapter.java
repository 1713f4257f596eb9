/*
 * Base RecyclerView adapter for builder screens that list ingredients and meal items. Each row
 * shows a name with its note, an amount with a unit, and a points coin. Subclasses supply
 * onBindViewHolder and call onBindFood or onBindRecipe for each item, plus the ingredient type,
 * the tracking path and removal. Tapping an active row opens its detail screen, and tapping a
 * deleted one shows a snackbar. A long press asks for confirmation and then passes the original
 * item to removeItem.
 */
package com.belvarex.food.builder;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.model.BaseModel;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.util.PointUtil;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.recipes.RecipeDetailActivity;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.FractionUtil;

import java.util.List;

public abstract class BuilderAdapter extends RecyclerView.Adapter<BuilderAdapter.ViewHolder> {

  /**
   * The caller's list is kept by reference, so getItemCount always reflects its current size.
   */
  protected List<? extends BaseModel> items;
  protected FoodBaseActivity builderActivity;

  public BuilderAdapter(FoodBaseActivity builderActivity, List<? extends BaseModel> items) {
    this.builderActivity = builderActivity;
    this.items = items;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only so layout params are set.
    View itemView = inflater.inflate(R.layout.shared_list_item, parent, false);
    return new ViewHolder(itemView);
  }

  /**
   * The item must be an Ingredient or a MealItem. Anything else fails the MealItem cast in the
   * else branch.
   */
  protected void onBindFood(final ViewHolder holder, final BaseModel item) {

    Food f;
    FoodSourceType sourceType;
    String portionId;
    float quantity;
    String note = null;
    if (item instanceof Ingredient) {
      Ingredient ing = (Ingredient) item;
      f = ing.getFood();
      // For ingredients the source type comes from the food; for meal items it comes from the
      // item's own type.
      sourceType = f.getSourceType();
      portionId = ing.getPortionId();
      quantity = ing.getQuantity();
      note = ing.getNote() != null ? ing.getNote().trim() : null;
    } else {
      MealItem mi = (MealItem) item;
      f = mi.getFood();
      sourceType = mi.getItemType();
      portionId = mi.getPortionId();
      quantity = mi.getQuantity();
      note = mi.getNote() != null ? mi.getNote().trim() : null;
    }

    // The row is built from this portion, looked up with the saved portion id, and the amount and
    // points below dereference it, so it must not be null.
    final Portion portion = f.getDefaultPortion(portionId);
    // These final copies exist for the anonymous listeners below, which can capture only final or
    // effectively final locals.
    final Food clickFood = f;
    final FoodSourceType clickSourceType = sourceType;
    final String clickPortionId = portionId;
    final float clickQuantity = quantity;
    final String clickNote = note;

    String name = f.getIngredientName();
    // The quantity's fraction display string, one space, then the portion's name.
    String amount = String.format("%s %s", FractionUtil.getDisplayString(quantity), portion.getName(builderActivity));
    if (!TextUtils.isEmpty(note)) {
      // A note in parentheses is appended with a space, and any other note with a comma. For
      // example, "Rice" with note "(cooked)" gives "Rice (cooked)", and with note "brown" gives
      // "Rice, brown".
      if (note.startsWith("(")) {
        name += " " + note;
      } else {
        name += ", " + note;
      }
    }

    // The name is parsed as HTML, so markup in food names or notes is rendered rather than shown
    // literally.
    holder.itemName.setText(Html.fromHtml(name));
    holder.itemDescription.setText(amount);

    // A deleted food keeps its name, but the amount is replaced by the deleted label and the row
    // is dimmed. Alpha is reset to 1 otherwise because holders are recycled.
    if (!f.getIsActive()) {
      holder.itemDescription.setText(R.string.item_deleted);
      holder.container.setAlpha(0.5f);
    } else {
      holder.container.setAlpha(1f);
    }

    //If the inner ingredient item is Power Food and user is in Simply Filling Mode, then we have to display the SF coin
    if (builderActivity.isUserInSimplyFillingMode() && f.isPowerFood()) {
      holder.pointsCoin.setType(2);
    } else {
      holder.pointsCoin.setType(0);

      // Missing precise points count as 0. Points are divided by portion size to get a per-unit
      // value, then scaled by quantity. For example, 6 points for a size-2 portion at quantity 1.5
      // gives 3 × 1.5 = 4.5 before WWMathRound. A size of 0 makes the float division give Infinity
      // or NaN instead of throwing.
      float smartPointsPrecise = (portion.getSmartPointsPrecise() == null ? 0f : portion.getSmartPointsPrecise().floatValue());
      float perServing = smartPointsPrecise / portion.getSize();

      int inputPoints = PointUtil.WWMathRound(builderActivity, perServing * quantity);
      holder.pointsCoin.updatePoints(inputPoints);
    }

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Active state is checked at tap time on the captured food, not on the value seen at bind
        // time.
        if (clickFood.getIsActive()) {
          FoodDetailActivity.startWith(
              builderActivity,
              clickSourceType,
              clickFood.getId(),
              clickFood.getVersionId(),
              clickPortionId,
              clickQuantity,
              clickNote,
              getIngredientType(),
              getPathTakenToTrack(),
              FoodOmnitureConstants.TabSelectionType.NA,
              0);
        } else {
          Snackbar.make(v, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT).show();
        }
      }
    });

    holder.container.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        String deleteText = builderActivity.getString(R.string.areYouSureDeletePartial, clickFood.getIngredientName());
        UIUtil.deleteAlertDialogWithMessage(builderActivity, deleteText, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface arg0, int arg1) {
            // Removes the original Ingredient or MealItem, not the food inside it.
            removeItem(item);
          }
        });
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
      }
    });
  }

  /**
   * Unlike onBindFood, recipe points are already per serving, so they are multiplied by quantity
   * directly. A deleted recipe gets the deleted label on a second line of the name but keeps its
   * amount text. The coin type is always 0, without the Simply Filling check.
   */
  protected void onBindRecipe(final BuilderAdapter.ViewHolder holder, final MealItem mealItem) {

    final Recipe recipe = mealItem.getRecipe();
    float quantity = mealItem.getQuantity();
    String note = mealItem.getNote();

    String name = recipe.getDisplayName();
    String amount = String.format("%s %s", FractionUtil.getDisplayString(quantity), builderActivity.getString(R.string.servingsplural));

    // The note is trimmed only when non-empty, and then joined as in onBindFood: with a space if
    // it starts with "(", otherwise with a comma.
    if (!TextUtils.isEmpty(note)) {
      note = note.trim();
      if (note.startsWith("(")) {
        name += " " + note;
      } else {
        name += ", " + note;
      }
    }

    if (!recipe.getIsActive()) {
      name += "<br/>" + builderActivity.getString(R.string.item_deleted);
      holder.container.setAlpha(0.5f);
    } else {
      holder.container.setAlpha(1f);
    }

    holder.itemName.setText(Html.fromHtml(name));
    holder.itemDescription.setText(amount);
    holder.pointsCoin.setType(0);

    // For example, 5 points per serving at quantity 2 shows WWMathRound of 10.
    float recipePointsPerServing = recipe.getSmartPointsPrecise() == null ? 0 : recipe.getSmartPointsPrecise().floatValue();
    int points = PointUtil.WWMathRound(builderActivity, recipePointsPerServing * quantity);
    holder.pointsCoin.updatePoints(points);

    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (recipe.getIsActive()) {
          // Quantity and note are read from the meal item at tap time, and the note is passed
          // untrimmed.
          RecipeDetailActivity.startWith(
              builderActivity,
              mealItem.getItemType(),
              recipe.getId(),
              recipe.getVersionId(),
              mealItem.getQuantity(),
              mealItem.getNote(),
              getIngredientType(),
              null,
              getPathTakenToTrack(),
              FoodOmnitureConstants.TabSelectionType.NA,
              0);
        } else {
          Snackbar.make(v, R.string.modify_deleted_item, Snackbar.LENGTH_SHORT).show();
        }
      }
    });

    holder.container.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        String deleteText = builderActivity.getString(R.string.areYouSureDeletePartial, recipe.getDisplayName());
        UIUtil.deleteAlertDialogWithMessage(builderActivity, deleteText, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface arg0, int arg1) {
            removeItem(mealItem);
          }
        });
        return true;
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  protected abstract IngredientType getIngredientType();
  protected abstract FoodOmnitureConstants.PathTakenToTrack getPathTakenToTrack();
  protected abstract void removeItem(BaseModel object);

  /**
   * An inner, non-static class, so each holder refers to its adapter. All four views are looked up
   * once when the holder is created.
   */
  public final class ViewHolder extends RecyclerView.ViewHolder {
    TextView itemName;
    TextView itemDescription;
    PointsCoin pointsCoin;
    View container;

    public ViewHolder(View itemView) {
      super(itemView);

      this.itemName = (TextView) itemView.findViewById(R.id.title);
      this.itemDescription = (TextView) itemView.findViewById(R.id.description);
      this.pointsCoin = (PointsCoin) itemView.findViewById(R.id.coin);
      this.container = itemView.findViewById(R.id.sharedListItem);
    }
  }
}
