/*
 * Entry point of the dependency graph. Callers obtain the workshop finder use cases from it:
 * listing coaches, finding in-person workshops and looking up the user's zip code.
 */
package com.belvarex.workshopfinder.presentation.di

import com.belvarex.workshopfinder.usecase.GetCoachesUseCase
import com.belvarex.workshopfinder.usecase.GetInPersonWorkshopsUseCase
import com.belvarex.workshopfinder.usecase.GetUserLocationZipCodeUseCase

interface WorkshopFinderComponent {

    fun provideGetAllCoachesUseCase(): GetCoachesUseCase

    fun provideGetInPersonWorkshopsUseCase(): GetInPersonWorkshopsUseCase
    fun provideGetUserLocationZipCodeUseCase(): GetUserLocationZipCodeUseCase

}
