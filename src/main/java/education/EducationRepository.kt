/*
 * Keeps one education repository per application, built from the app component's user manager and
 * the shared EducationService instance.
 */
package education

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.functional.Singleton

class EducationRepository(
    private val service: EducationService,
    userManager: UserManager
) {

    companion object {
        /**
         * Building this instance also gets the EducationService singleton, whose own reset is a
         * separate call.
         */
        val factory = Singleton { app: BaseApplication ->
            EducationRepository(
                userManager = app.appComponent.userManager(),
                service = EducationService.factory.getInstance(app)
            )
        }

        /** Drops the shared instance (logout). */
        fun reset() {
            factory.reset()
        }
    }


}
