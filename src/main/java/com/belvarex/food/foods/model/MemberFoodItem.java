/*
 * Serializable Food subtype with its own serial id. It adds no fields.
 */
package com.belvarex.food.foods.model;

import java.io.Serializable;

public class MemberFoodItem extends Food implements Serializable {
    private static final long serialVersionUID = -6318128580760468613L;

    public static class Builder {
        
    }
}
