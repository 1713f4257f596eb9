/*
 * Dagger subcomponent that installs MyFoodsModule and exposes the MemberFoodsUseCase it provides.
 */
package com.belvarex.food.myfoods.di

import com.belvarex.food.myfood.domain.MemberFoodsUseCase
import dagger.Subcomponent

@Subcomponent(
    modules = [
        MyFoodsModule::class
    ]
)
interface MyFoodsSubComponent {

    fun memberFoodsUseCase(): MemberFoodsUseCase
}
