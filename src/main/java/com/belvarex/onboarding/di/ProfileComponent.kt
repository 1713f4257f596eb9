/*
 * Declares the profile and assessment subcomponent opened from OnboardingComponent, with a
 * companion that caches one instance. For the ZPF assessment, AssessmentApi is reached through the
 * ASSESSMENT_BASE_URL setting and a Moshi with the variant-results and profile-request adapters.
 * It feeds the ZPF AssessmentService and then the network repository, which joins the local
 * results repository and UserManager in ZpfAssessmentQuestionUseCase, ending in
 * ZpfAssessmentViewModel. The Module also supplies WelcomeApi, WelcomeUseCase and the older
 * profile screens' view models, header and Assessment. Activities, fragments and ProfileViewModel
 * are filled through the inject methods.
 */
package com.belvarex.onboarding.di

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.onboarding.R
import com.belvarex.onboarding.assessment.personal.model.Assessment
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.profile.ui.activities.ErrorActivity
import com.belvarex.onboarding.profile.ui.fragments.ActivityIntensityFragment
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment
import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel
import com.belvarex.onboarding.welcome.data.api.WelcomeApi
import com.belvarex.onboarding.welcome.domain.WelcomeUseCase
import com.belvarex.onboarding.welcome.domain.WelcomeUseCaseImpl
import com.belvarex.onboarding.welcome.presentation.WelcomeActivity
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfProgramResultLoadingModule
import com.belvarex.onboarding.zpfassessment.loadingscreen.di.ZpfResultLoadingSubComponent
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentApi
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepositoryNetworkImpl
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepositoryNetworkImpl
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepository
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepositoryLocalImpl
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentHostActivity
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentViewModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModelMapper
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantResultsResponse
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroModule
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di.ZpfSwitchingIntroSubComponent
import dagger.Provides
import java.util.Locale
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the assessment service (WelcomeApi, AssessmentApi) at another base address (a stand-in). */
const val ASSESSMENT_BASE_URL = "assessment_base_url"

interface ProfileComponent {

    @dagger.Module
    class Module {

        companion object {

            /**
             * This is not a Dagger scope: only getComponent reads and writes it, under the
             * companion's lock.
             */
            private var singleton: ProfileComponent? = null

            /**
             * Returns a component instance. Unless [newInstance] is true, the same object of
             * [ProfileComponent] is returned whenever getComponent(Context) is called.
             */
            @JvmOverloads
            @Synchronized
            fun getComponent(context: Context, newInstance: Boolean = false): ProfileComponent =
                    if (newInstance || singleton == null) {
                        // Example: the first getComponent(ctx) builds component A and stores it,
                        // and a second call returns A. getComponent(ctx, true) builds B from a
                        // fresh Module and stores it, so later calls return B while holders of A
                        // keep using A.
                        OnboardingComponent(context).plus(ProfileComponent.Module())
                                .also { singleton = it }
                    } else {
                        singleton!!
                    }
        }

        /**
         * This Moshi backs ZpfResultsRepositoryLocalImpl, is the base that assessmentApi extends,
         * and is exposed by getMoshi. It has no scope annotation, so each request builds a new
         * one.
         */
        @Provides
        fun provideMoshi(): Moshi {
            return Moshi.Builder()
                .add(ZpfVariantResultsResponse.Adapter())
                .build()
        }

        /**
         * No converter factory is passed here, unlike assessmentApi. Both APIs use the
         * ASSESSMENT_BASE_URL interceptor, so one setting moves both.
         */
        @Provides
        fun provideWelcomeApi(authRetrofitFactory: AuthRetrofitFactory) =
            authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(ASSESSMENT_BASE_URL)) })
                .create(WelcomeApi::class.java)

        @Provides
        @JvmName("assessmentApi\$_assessment")
        internal fun assessmentApi(
            authRetrofitFactory: AuthRetrofitFactory,
            moshi: Moshi,
            jsonFactory: MoshiJsonFactory<AssessmentProfileRequest>
        ): AssessmentApi {
            // newBuilder keeps the variant-results adapter and adds the request adapter from the
            // injected factory, leaving the provided Moshi unchanged.
            val adapter = moshi.newBuilder().add(AssessmentProfileRequest::class.java, jsonFactory.adapter).build()
            return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(adapter),
                initBuilder = { it.addInterceptor(SettingAddress(ASSESSMENT_BASE_URL)) })
                .create(AssessmentApi::class.java)
        }

        @Provides
        @JvmName("assessmentProfileRequestJsonFactory\$_assessment")
        internal fun assessmentProfileRequestJsonFactory(): MoshiJsonFactory<AssessmentProfileRequest> =
            AssessmentProfileRequest.JsonFactory

        @Provides
        @JvmName("assessmentService\$_assessment")
        internal fun assessmentService(assessmentApi: AssessmentApi): AssessmentService {
            // This is the ZPF newmembers AssessmentService wrapping AssessmentApi. It is a
            // different class from the AssessmentService that OnboardingComponent builds from the
            // Application.
            return AssessmentService(assessmentApi)
        }

        @Provides
        @JvmName("assessmentRepository\$_assessment")
        internal fun assessmentRepository(assessmentService: AssessmentService): AssessmentRepository {
            return AssessmentRepositoryNetworkImpl(assessmentService)
        }

        /**
         * zpfAssessmentQuestionUseCase receives this ZPF repository, not AssessmentRepository.
         */
        @Provides
        @JvmName("zpfAssessmentRepository\$_assessment")
        internal fun zpfAssessmentRepository(assessmentService: AssessmentService): ZpfAssessmentRepository {
            return ZpfAssessmentRepositoryNetworkImpl(assessmentService)
        }

        @Provides
        @JvmName("zpfResultsRepository\$_assessment")
        internal fun zpfResultsRepository(userPreferencesManager: UserPreferencesManager, moshi: Moshi): ZpfResultsRepository {
            // The results repository is built over UserPreferencesManager and the Moshi above,
            // whose adapter covers ZpfVariantResultsResponse.
            return ZpfResultsRepositoryLocalImpl(userPreferencesManager, moshi)
        }

        /**
         * The use case joins the network question source, the local results store and UserManager.
         * The view model below and the zpfAssessmentQuestionUseCase accessor both get it from
         * here.
         */
        @Provides
        fun zpfAssessmentQuestionUseCase(
            assessmentRepository: ZpfAssessmentRepository,
            resultRepository: ZpfResultsRepository,
            userManager: UserManager
        ) = ZpfAssessmentQuestionUseCase(assessmentRepository, resultRepository, userManager)

        @Provides
        fun welcomeUseCase(userManager: UserManager): WelcomeUseCase = WelcomeUseCaseImpl(userManager)

        @Provides
        fun zpfAssessmentViewModel(assessmentUseCase: ZpfAssessmentQuestionUseCase): ZpfAssessmentViewModel {
            // QuestionUiModelMapper is passed as an object, not injected.
            return ZpfAssessmentViewModel(assessmentUseCase, QuestionUiModelMapper)
        }

        // The older profile screens (ProfileActivity's two pages): one view model per page, shared
        // by the page's fragment and ProfileViewModel within one component.
        private var sharedPersonalInformationViewModel: PersonalInformationViewModel? = null
        /**
         * Both holders live on this Module instance, and getComponent makes a new Module per
         * component. A component from getComponent(context, true) therefore starts with new view
         * models, while earlier components keep theirs.
         */
        private var sharedActivityIntensityViewModel: ActivityIntensityViewModel? = null

        /**
         * Once a model is cached, the userManager and locale of later calls are ignored. For
         * example, a first call with Locale.US builds the model with US, and a later call with
         * Locale.FRANCE still returns that US-built model.
         */
        @Provides
        @JvmName("personalInformationViewModel\$android_assessment_release")
        internal fun personalInformationViewModel(userManager: UserManager, locale: Locale) =
            sharedPersonalInformationViewModel ?: PersonalInformationViewModel(userManager, locale)
                .also { sharedPersonalInformationViewModel = it }

        /**
         * Uses the same caching as above; only the first call creates the model.
         */
        @Provides
        @JvmName("activityIntensityViewModel\$android_assessment_release")
        internal fun activityIntensityViewModel() =
            sharedActivityIntensityViewModel ?: ActivityIntensityViewModel()
                .also { sharedActivityIntensityViewModel = it }

        /** The header starts on the first page's texts; ProfileActivity swaps them per page. */
        @Provides
        @JvmName("profileHeaderViewModel\$android_assessment_release")
        internal fun profileHeaderViewModel(app: Application) = HeaderViewModel(HeaderViewModel.Mode.NONE,
            app.getText(R.string.personal_information_fragment_title),
            app.getText(R.string.personal_information_fragment_description))

        /** Empty until the fitness assessment is loaded (ProfileViewModel keeps the one it loads). */
        @Provides
        @JvmName("assessment\$android_assessment_release")
        internal fun assessment() = Assessment()
    }

    /**
     * Opens the loading-screen subcomponent as a child of this one, so its bindings can use
     * everything provided here.
     */
    fun plus(module: ZpfProgramResultLoadingModule): ZpfResultLoadingSubComponent

    fun plus(module: ZpfSwitchingIntroModule): ZpfSwitchingIntroSubComponent

    fun userManager(): UserManager

    fun getMoshi(): Moshi
    fun inject(welcomeActivity: WelcomeActivity)
    /**
     * This is a second WelcomeActivity class, from the foodassessment package; the full name
     * separates it from the imported one, and each gets its own members injection.
     */
    fun inject(welcomeActivity: com.belvarex.onboarding.foodassessment.welcome.presentation.WelcomeActivity)
    fun inject(zpfAssessmentHostActivity: ZpfAssessmentHostActivity)
    fun inject(errorActivity: ErrorActivity)
    fun inject(personalInformationFragment: PersonalInformationFragment)
    fun inject(activityIntensityFragment: ActivityIntensityFragment)
    /**
     * ProfileViewModel is filled by members injection rather than built by a provider here.
     */
    fun inject(profileViewModel: ProfileViewModel)

    fun welcomeApi(): WelcomeApi

    fun zpfAssessmentQuestionUseCase(): ZpfAssessmentQuestionUseCase
    fun welcomeUseCase(): WelcomeUseCase
}
