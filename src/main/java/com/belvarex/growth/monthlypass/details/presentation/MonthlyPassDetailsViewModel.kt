/*
 * Drives a monthly pass details screen by turning each Action into State updates through
 * Mavericks. handleAction dispatches to one handler per action. Loading a pass takes one of two
 * paths: the QR path builds a UI model synchronously from the signed-in user, and the barcode path
 * fetches the pass through the use case, then derives a barcode string, a localized end date and
 * an email. Franchise loading and the terms opt-in also run through the use case with execute. The
 * barcode and date helpers both rely on getEndDate, so their time zones must match its parsing.
 */
package com.belvarex.growth.monthlypass.details.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassUsecase
import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Region
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Dependencies come from the companion factory's subcomponent, so tests can construct this class
 * directly with substitutes.
 */
internal class MonthlyPassDetailsViewModel(
    private val monthlyPassUsecase: MonthlyPassUsecase,
    private val regionProvider: Region.Provider,
    private val userManager: UserManager
) : BaseViewModel<Action, State>(State()) {
    /**
     * Used as the log tag by the barcode and date helpers; the opt-in failure log uses a literal
     * tag instead.
     */
    private val tag = MonthlyPassDetailsViewModel::class.java.simpleName

    override fun handleAction(action: Action) {
        when (action) {
            is Action.GetMonthlyPass -> handleGetMonthlyPass(action)
            is Action.ShouldAdjustLogoBounds -> handleShouldAdjustLogoBounds()
            is Action.LoadFranchiseName -> handleLoadFranchise()
            is Action.TermsAndConditionOptedIn -> handleTermsAndConditionsOptedIn(action.optedIn)
        }
    }

    private fun handleShouldAdjustLogoBounds() {
        // The flag is true for every region other than Sweden and Brazil, so a Brazil user gets
        // false and a region with no exception gets true.
        setState { copy(shouldAdjustLogoBounds = regionProvider.currentRegion != Region.SWEDEN && regionProvider.currentRegion != Region.BRAZIL)  }
    }

    private fun handleGetMonthlyPass(action: Action.GetMonthlyPass) {
        // When the QR flag is on, the action's force value is ignored and no pass request is made.
        if (isEnabled(GrowthFeature.QR_PASS)) {
            getMonthlyPassQR()
        } else {
            getMonthlyPassBarcode(action.force)
        }
    }

    private fun handleLoadFranchise() {
        // execute moves loadedFranchise through Loading to Success or Fail on its own, so the
        // screen can observe each step.
        suspend {
            State.LoadedFranchise(monthlyPassUsecase.getFranchise())
        }.execute { copy(loadedFranchise = it) }
    }

    private fun handleTermsAndConditionsOptedIn(optedIn: Boolean) {
        // Only a Success changes termsAndConditionOptedIn; Loading and Fail return the state
        // unchanged, so after an error the flag keeps its earlier value.
        suspend {
            monthlyPassUsecase.updateTermsAndConditions(optedIn)
        }.execute { result ->
            when (result) {
                is Success -> copy(termsAndConditionOptedIn = optedIn)
                is Fail -> {
                    val error = result.error
                    Timber.tagged("MonthlyPassDetailsViewModel").e(error) {
                        "Unable to Opt-In to Clinic Terms and Conditions. HTTP error: ${error.message}"
                    }
                    this
                }
                else -> this
            }
        }
    }

    private fun getMonthlyPassBarcode(force: Boolean) {
        suspend {
            // force is passed through to the use case, which decides what it means for fetching.
            monthlyPassUsecase.getMonthlyPass(force)
        }.execute { monthlyPassResponse ->
            when (monthlyPassResponse) {
                is Success -> {
                    val monthlyPass = monthlyPassResponse()
                    // A successful but empty response is turned into a Fail, so the screen takes
                    // its error path instead of showing an empty pass.
                    if (monthlyPass.isEmpty()) {
                        copy(getMonthlyPass = Fail(Throwable("Empty monthly pass")))
                    } else {
                        copy(
                            getMonthlyPass = Success(
                                State.GetMonthlyPass(
                                    monthlyPassUiModel = MonthlyPassUiModel(
                                        monthlyPass = monthlyPass,
                                        formattedEndDate = getFormattedEndDate(monthlyPass),
                                        barcodeImage = getBarcodeImage(monthlyPass),
                                        qrCodeImage = null,
                                        email = getEmailAddress()
                                    ),
                                    monthlyPassError = false
                                )
                            )
                        )
                    }
                }
                is Fail -> copy(getMonthlyPass = Fail(monthlyPassResponse.error))
                is Loading -> copy(getMonthlyPass = Loading())
                else -> copy(getMonthlyPass = Uninitialized)
            }
        }
    }

    private fun getMonthlyPassQR() {
        // This runs synchronously inside the reducer with no Loading step, and each helper below
        // reads the user again with a blocking call.
        setState {
            copy(
                getMonthlyPass = Success(
                    State.GetMonthlyPass(
                        monthlyPassUiModel = MonthlyPassUiModel(
                            memberName = getMemberName(),
                            qrCodeImage = getQrImage(),
                            email = getEmailAddress()
                        ),
                        monthlyPassError = false
                    )
                )
            )
        }
    }

    private fun getMemberName(): String?{
        // Returns null when there is no user; otherwise the first and last names are joined with a
        // single space.
        return userManager.getUserBlocking()?.run { "$firstName $lastName" }
    }

    /**
     * The QR content is the user's uuid rendered as a string.
     */
    private fun getQrImage() = userManager.getUserBlocking()?.uuid.toString()

    private fun getBarcodeImage(monthlyPassResponse: MonthlyPassResponse): String?  {
        return try {
            // A non-empty code from the response is used as-is. Otherwise the barcode is passId
            // followed by the six-digit MMddyy form of the end date, so passId "AB12" gives "AB12"
            // plus six digits.
            if (monthlyPassResponse.code.isNullOrEmpty().not()) {
                monthlyPassResponse.code
            } else {
                val endDate = getEndDate(monthlyPassResponse)
                // The formatter uses the same time zone the end date was parsed in, so the encoded
                // MMddyy date matches it; an unparseable endDate throws and is caught below,
                // giving null.
                var dateEncoded: String? = endDate?.let {
                    SimpleDateFormat("MMddyy").apply {
                        if (monthlyPassResponse.dateFormat.isNullOrEmpty()) timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it)
                }
                // This is reached when parsing yields no date; the barcode is then passId with
                // nothing appended.
                if (dateEncoded == null) {
                    dateEncoded = ""
                }

                monthlyPassResponse.passId.plus(dateEncoded)
            }
        } catch (e: Exception) {
            // Any exception, including a parse failure, is logged, and the UI model gets a null
            // barcode image.
            Timber.tagged(tag).e(e) { "Error getting encoded image." }
            null
        }
    }

    private fun getFormattedEndDate(monthlyPass: MonthlyPassResponse): String {
        return try {
            val endDate = getEndDate(monthlyPass)
            val endDateFormatted = endDate?.let {
                // Uses the short date style of the current region's locale, so the field order and
                // separators follow that region.
                DateFormat.getDateInstance(DateFormat.SHORT, regionProvider.currentRegion.locale).apply {
                    // The formatter uses UTC only for the default pattern, which matches how
                    // getEndDate parses it. With a custom pattern, both parsing and formatting use
                    // the device's default zone.
                    if (monthlyPass.dateFormat.isNullOrEmpty()) timeZone = TimeZone.getTimeZone("UTC")
                }.format(it)
            }
            endDateFormatted ?: ""
        } catch (e: ParseException) {
            Timber.tagged(tag).e(e) { "endDate=${monthlyPass.endDate}" }
            ""
        }
    }

    private fun getEndDate(
        monthlyPassResponse: MonthlyPassResponse
    ): Date? {

        // With no pattern from the response, endDate is read as an ISO-style timestamp with
        // milliseconds and a literal Z, parsed in UTC. Otherwise the response's own pattern is
        // used in the default zone.
        if (monthlyPassResponse.dateFormat.isNullOrEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.parse(monthlyPassResponse.endDate)
        } else {
            val dateFormat = SimpleDateFormat(monthlyPassResponse.dateFormat)
            return dateFormat.parse(monthlyPassResponse.endDate)
        }
    }

    /**
     * Only the PERSONAL entry of the user's email map is used; the result is null when there is no
     * user or no such entry.
     */
    private fun getEmailAddress(): String? = userManager.getUserBlocking()?.email?.get(Email.PERSONAL)

    companion object : MavericksViewModelFactory<MonthlyPassDetailsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): MonthlyPassDetailsViewModel {
            // A fresh monthly pass subcomponent is created from the activity's growth component
            // each time a view model is built.
            val component = GrowthSingleton.getComponent(viewModelContext.activity)
                .plusMonthlyPassDetailsSubComponent()
            return MonthlyPassDetailsViewModel(
                monthlyPassUsecase = component.monthlyPassUseCase(),
                regionProvider = component.regionProvider(),
                userManager = component.userManagerProvider()
            )
        }

        // Each screen starts from a default State, with nothing carried over from the context.
        override fun initialState(viewModelContext: ViewModelContext): State = State()
    }
}
