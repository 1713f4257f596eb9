/*
 * Carries one ingredient entry: its text, a simplyFilling flag, ids, portion, quantity, note and
 * food item id, with a toString that joins most of them for logging.
 */
package com.belvarex.mobile.classes;

public class WWIngredient {

    private String ingredient;
    private boolean simplyFilling;
    private int id;
    private int portionId;
    private float quantity;
    private String note;
    private int foodItemId;

    /**
     * Leaves id, portionId and foodItemId at 0, quantity at 0.0 and note null; callers that need
     * these must set them afterwards.
     */
    public WWIngredient(String _ingredient, boolean _simplyFilling) {
        setIngredient(_ingredient);
        setSimplyFilling(_simplyFilling);
    }

    /**
     * Fills everything except note and foodItemId, which stay null and 0.
     */
    public WWIngredient(String _ingredient, boolean _simplyFilling, int _id, int _portionid, float _quantity) {
        setIngredient(_ingredient);
        setSimplyFilling(_simplyFilling);
        setId(_id);
        setPortionId(_portionid);
        setQuantity(_quantity);
    }


    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setSimplyFilling(boolean simplyFilling) {
        this.simplyFilling = simplyFilling;
    }

    public boolean isSimplyFilling() {
        return simplyFilling;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPortionId(int id) {
        this.portionId = id;
    }

    public int getPortionId() {
        return portionId;
    }

    public void setQuantity(float qty) {
        this.quantity = qty;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setFoodItemId(int id) {
        this.foodItemId = id;
    }

    public int getFoodItemId() {
        return foodItemId;
    }

    /**
     * Gives semicolon-separated key=value pairs, e.g.
     * id=3;ingredient=rice;quantity=1.5;portionId=2;food_item_id=0. Note and simplyFilling are
     * left out.
     */
    public String toString() {
        return "id=" + id + ";ingredient=" + ingredient + ";quantity=" + quantity + ";portionId=" + portionId + ";food_item_id=" + foodItemId;
    }
}
