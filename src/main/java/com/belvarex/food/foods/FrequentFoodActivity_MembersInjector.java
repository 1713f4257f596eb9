/*
 * Fills FrequentFoodActivity's managerFoods field from a Provider, calling get on each
 * injectMembers call. create is a shorthand for the constructor. A null activity is rejected with
 * NullPointerException, while the provider is checked only by an assert.
 */
package com.belvarex.food.foods;

import com.belvarex.food.common.manager.ModelManagerFoods;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrequentFoodActivity_MembersInjector implements MembersInjector<FrequentFoodActivity> {
  private final Provider<ModelManagerFoods> managerFoodsProvider;

  public FrequentFoodActivity_MembersInjector(Provider<ModelManagerFoods> managerFoodsProvider) {  
    // The assert runs only when JVM assertions are enabled.
    assert managerFoodsProvider != null;
    this.managerFoodsProvider = managerFoodsProvider;
  }

  public static MembersInjector<FrequentFoodActivity> create(Provider<ModelManagerFoods> managerFoodsProvider) {  
      return new FrequentFoodActivity_MembersInjector(managerFoodsProvider);
  }

  @Override
  public void injectMembers(FrequentFoodActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.managerFoods = managerFoodsProvider.get();
  }

}
