/*
 * Holds the two food lists of a Gson-mapped response, one of WWFoodItem and one of MemberFoodItem.
 * It answers whether exactly one WW food or any member food is present, and bases equality and
 * hash on both lists.
 */
package com.belvarex.food.foods.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AggregatedFoodItemResponse {

    @Expose
    private List<WWFoodItem> wwFoods;

    @Expose
    private List<MemberFoodItem> memberFoods;

    public List<WWFoodItem> getWwFoods() {
        return wwFoods;
    }

    /**
     * Returns the WW food only when the list holds exactly one; otherwise null. It uses the same
     * size test as hasWWFood.
     */
    public WWFoodItem getUniqueWWFoodItem() {
        return wwFoods.size() == 1 ? wwFoods.get(0) : null;
    }

    public List<MemberFoodItem> getMemberFoods() {
        return memberFoods;
    }

    public boolean hasWWFood(){
        // True only for a list of exactly one item, so a list of two gives false. Both lists must
        // be non-null, because these methods dereference them.
        return !wwFoods.isEmpty() && wwFoods.size() == 1;
    }

    public boolean hasMemberFoods(){
        return !memberFoods.isEmpty();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AggregatedFoodItemResponse)) return false;

        AggregatedFoodItemResponse that = (AggregatedFoodItemResponse) o;

        return getWwFoods().equals(that.getWwFoods()) && getMemberFoods().equals(that.getMemberFoods());

    }

    @Override public int hashCode() {
        int result = getWwFoods().hashCode();
        result = 31 * result + getMemberFoods().hashCode();
        return result;
    }

    public static class Builder {
    }

}
