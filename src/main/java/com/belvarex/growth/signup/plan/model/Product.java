/*
 * Immutable value for the product attached to a plan response, with two ids, a name and two
 * address flags; typeAdapter returns AutoValue_Product's GsonTypeAdapter, which writes and reads
 * its five JSON keys.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Product {
  public abstract String id();
  public abstract String refId();
  public abstract String name();
  public abstract boolean addressVerificationRequired();
  public abstract boolean isShippingAddressRequired();

  public static TypeAdapter<Product> typeAdapter(Gson gson) {
    return new AutoValue_Product.GsonTypeAdapter(gson);
  }
}
