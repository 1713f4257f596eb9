/*
 * Presenter that drives account setup for the monthly pass. It validates the fields and either
 * shows the matching view error or starts the activation call. On a successful activation it signs
 * the user in and hands the User to the view. Pending requests live in one CompositeDisposable
 * that stop clears, so the view should call stop when it goes away to drop late results.
 */
package com.belvarex.growth.monthlypass.setup.ui

import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.common.model.InvalidPasswordException
import com.belvarex.growth.common.model.InvalidUsernameException
import com.belvarex.growth.common.model.PasswordContainsUsernameException
import com.belvarex.growth.common.model.UsernameNotAvailableException
import com.belvarex.growth.monthlypass.setup.domain.model.FieldValidationError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MonthlyPassSetupPresenter(
  private val usecase: SetupMonthlyPassUsecase,
  private val authFacade: AuthFacade,
  private val userManager: UserManager,
  private val monthlyPassView: MonthlyPassSetupContract.View
) : MonthlyPassSetupContract.Presenter {

  /**
   * Holds the in-flight setup request; clear disposes it but keeps the container usable for later
   * calls.
   */
  private val disposables = CompositeDisposable()

  override fun start() {
  }

  fun stop() {
    disposables.clear()
  }

  fun validateFieldsAndSetup(username: String, password: String) {
    val error = usecase.validateFields(username, password)
    when (error) {
      is FieldValidationError.InvalidUsername -> monthlyPassView.showInvalidUsername()
      is FieldValidationError.InvalidPassword -> monthlyPassView.showInvalidPassword()
      is FieldValidationError.PasswordContainsUsername -> monthlyPassView.showPasswordContainsUsername()
      // Only a null result starts the network request.
      null -> setupMonthlyPass(username, password)
    }
  }

  private fun setupMonthlyPass(username: String, password: String) {
    monthlyPassView.showLoading(true)
    // Activation runs on the io scheduler and results arrive on the main thread; a failed
    // activation becomes an error so that a single onError path handles every failure.
    disposables.add(
      usecase.setup(username, password, monthlyPassView.uuid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { activationResult ->
          if (activationResult.success) {
            // Sign-in happens only after the server reports success, and its User is what
            // onSuccess receives.
            authFacade.authenticateAndGetUser(username, password)
          } else {
            // Wrapped so that handleError can match on the cause
            throw Throwable(UsernameNotAvailableException())
          }
        }
        .subscribeBy(
          onError = { throwable -> handleError(throwable) },
          onSuccess = { user -> handleSuccess(user) }
        )
    )
  }

  private fun handleSuccess(user: User) {
    monthlyPassView.startLogin(user)
  }

  /**
   * Errors are matched on their cause, not on the throwable itself, so only wrapped exceptions
   * reach the specific messages; anything else is logged and shown as a generic failure.
   */
  private fun handleError(e: Throwable) {
    monthlyPassView.showLoading(false)
    when {
      e.cause is UsernameNotAvailableException -> monthlyPassView.showUsernameNotAvailable()
      e.cause is InvalidUsernameException -> monthlyPassView.showInvalidUsername()
      e.cause is InvalidPasswordException -> monthlyPassView.showInvalidPassword()
      e.cause is PasswordContainsUsernameException -> monthlyPassView.showPasswordContainsUsername()
      else -> {
        Timber.e(e, "Error creating monthly pass account.")
        monthlyPassView.showAccountCreationError()
      }
    }
  }
}
