/*
 * Builds the program results screen model. It pairs today's daily point total from the repository
 * with the user's data, then runs four mappers for the header, points, list and optional activity
 * goal sections. The two load overloads differ only in the list section: one builds it from the
 * raw mix and the other from a delta. In both, zpfMix drives the point total request. The mapping
 * step runs only after both sources succeed, and an error from either ends the stream.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.UserData
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfActivityGoalUiModel
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfActivityGoalUiModelMapper
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfAssessmentListUiModelMapper
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfProgramResultsUiModel
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultHeaderUiModel
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultHeaderUiModelMapper
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultPointsUiModel
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultPointsUiModelMapper
import com.belvarex.onboarding.zpfassessment.education.newzpflist.data.UserDataUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfListUiModel

import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class ZpfAssessmentDisplayResultsUseCase(
    private val repository: ZpfDisplayResultsRepository,
    private val userDataUseCase: UserDataUseCase
) {

    /**
     * These mappers are built once with the use case and shared by both load overloads.
     */
    private val headerUiModelMapper: ZpfResultHeaderUiModelMapper = ZpfResultHeaderUiModelMapper()
    private val pointsUiModelMapper: ZpfResultPointsUiModelMapper = ZpfResultPointsUiModelMapper()
    private val zpfListUiModelMapper: ZpfAssessmentListUiModelMapper = ZpfAssessmentListUiModelMapper()
    private val zpfActivityGoalUiModelMapper: ZpfActivityGoalUiModelMapper = ZpfActivityGoalUiModelMapper()

    fun load(
        zpfMix: List<String>,
        signupProgramType: SignupProgramType,
        activityGoalSettings: ActivityGoalSettings?
    ): Single<ZpfProgramResultsUiModel> {
        // zipWith waits for both the repository's point total and the suspended getUserData call.
        // rxSingle runs that call on Dispatchers.Unconfined, so it starts on the subscribing
        // thread.
        return repository.getZpfDailyPointTotal(zpfMix)
            .zipWith(
                rxSingle(Dispatchers.Unconfined) { userDataUseCase.getUserData() }
            ).map {
                val points: Int = it.first
                // If getUserData yields null, the !! throws inside map, and RxJava delivers that
                // as onError instead of a result.
                val userData: UserData = it.second!!

                val zpfHeaderModel = getHeaderUiModel(userData, signupProgramType)
                val zpfPointsModel = getPointsUiModel(points, signupProgramType)
                val zpfList = getZpfListUiModel(zpfMix, signupProgramType)
                val zpfActivityGoalModel = getZpfActivityGoalUiModel(activityGoalSettings)

                return@map ZpfProgramResultsUiModel(zpfHeaderModel, zpfPointsModel, zpfList, zpfActivityGoalModel)
            }
    }

    /**
     * This overload follows the same pipeline as the mix-based load, but the list section comes
     * from zpfDelta.
     */
    fun load(
        zpfMix: List<String>,
        zpfDelta: ZpfDelta,
        signupProgramType: SignupProgramType,
        activityGoalSettings: ActivityGoalSettings?
    ): Single<ZpfProgramResultsUiModel> {
        return repository.getZpfDailyPointTotal(zpfMix)
            .zipWith(
                rxSingle(Dispatchers.Unconfined) { userDataUseCase.getUserData() }
            ).map {
                val points: Int = it.first
                val userData: UserData = it.second!!

                val zpfHeaderModel = getHeaderUiModel(userData, signupProgramType)
                val zpfPointsModel = getPointsUiModel(points, signupProgramType)
                // The delta overload of getZpfListUiModel is chosen here, while points and header
                // still come from the shared zipped values.
                val zpfList = getZpfListUiModel(zpfDelta, signupProgramType)
                val zpfActivityGoalModel = getZpfActivityGoalUiModel(activityGoalSettings)

                return@map ZpfProgramResultsUiModel(zpfHeaderModel, zpfPointsModel, zpfList, zpfActivityGoalModel)
            }
    }

    private fun getHeaderUiModel(userData: UserData, signupProgramType: SignupProgramType): ZpfResultHeaderUiModel {
        return headerUiModelMapper.invoke(userData, signupProgramType)
    }

    private fun getPointsUiModel(dpt: Int, signupProgramType: SignupProgramType): ZpfResultPointsUiModel {
        return pointsUiModelMapper.invoke(dpt, signupProgramType)
    }

    /**
     * The diabetes and menopause flags come from userDataUseCase calls, not from the fetched
     * UserData. They are read again, together with the EXPANDED_ZPF_LIST feature flag, each time
     * the stream emits.
     */
    private fun getZpfListUiModel(zpfMix: List<String>, signupProgramType: SignupProgramType): ZpfListUiModel {
        return zpfListUiModelMapper.invoke(
            zpfMix,
            signupProgramType,
            userDataUseCase.hasDiabetes(),
            userDataUseCase.isMenopausal(),
            isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)
        )
    }

    /**
     * This mirrors the mix-based version and passes the same three flags to the delta overload of
     * the list mapper.
     */
    private fun getZpfListUiModel(zpfDelta: ZpfDelta, signupProgramType: SignupProgramType): ZpfListUiModel {
        return zpfListUiModelMapper.invoke(
            zpfDelta,
            signupProgramType,
            userDataUseCase.hasDiabetes(),
            userDataUseCase.isMenopausal(),
            isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)
        )
    }

    /**
     * When no settings are given, the activity goal in the results model is null and the mapper is
     * not called.
     */
    private fun getZpfActivityGoalUiModel(activityGoalSettings: ActivityGoalSettings?): ZpfActivityGoalUiModel? =
        if (activityGoalSettings != null) {
            zpfActivityGoalUiModelMapper.invoke(activityGoalSettings)
        } else {
            null
        }
}
