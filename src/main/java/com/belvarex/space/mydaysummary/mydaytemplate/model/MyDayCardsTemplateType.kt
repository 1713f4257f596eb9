/*
 * Names the kinds of card a day summary template can declare; IconCardTemplate holds one of these
 * in its optional contentType.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

enum class MyDayCardsTemplateType(){
    RecipeCard,
    ArticleCard,
    IconCard,
    Carousel,
    Placeholder,
    PointsDashboardAppIA,
    MealLogAppIA,
    ConnectDevice,
    GettingStartedRoadmap,
    Unknown,
    BlueDotBanner,
    ZpfCard,
    EndCard
}
