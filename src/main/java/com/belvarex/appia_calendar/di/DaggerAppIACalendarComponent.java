/*
 * Builds the calendar component around a required parent AppComponent. The Builder takes the
 * parent, adds a default CommonCalendarModule, and hands both to the private implementation. The
 * implementation stores no provided objects. Every accessor call goes back through the module's
 * provider methods, pulling the user manager and application from the parent and rejecting a null
 * from it.
 */
package com.belvarex.appia_calendar.di;

import com.belvarex.calendar.di.CommonCalendarModule;
import com.belvarex.calendar.di.CommonCalendarModule_ProvideTrackerDateManagerFactory;
import com.belvarex.calendar.di.CommonCalendarModule_ProvideUserDateUtilFactory;
import com.belvarex.calendar.di.CommonCalendarModule_ProvideUserLocaleFactory;
import com.belvarex.calendar.di.CommonCalendarModule_ProvideWeekGeneratorUseCaseFactory;
import com.belvarex.calendar.domain.WeekGeneratorUseCase;
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

import java.util.Locale;

public final class DaggerAppIACalendarComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonCalendarModule commonCalendarModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws at once on a null parent, so the mistake surfaces here rather than later in build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppIACalendarComponent build() {
      // The Builder has no setter for the module, so this branch always supplies a new default
      // module.
      if (commonCalendarModule == null) {
        this.commonCalendarModule = new CommonCalendarModule();
      }
      // Fails build() if appComponent() was never called, since every accessor reads from the
      // parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppIACalendarComponentImpl(commonCalendarModule, appComponent);
    }
  }

  private static final class AppIACalendarComponentImpl implements AppIACalendarComponent {
    private final AppComponent appComponent;

    private final CommonCalendarModule commonCalendarModule;

    private final AppIACalendarComponentImpl appIACalendarComponentImpl = this;

    private AppIACalendarComponentImpl(CommonCalendarModule commonCalendarModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.commonCalendarModule = commonCalendarModuleParam;
    }

    @Override
    public WeekGeneratorUseCase weekGeneratorUseCase() {
      // The user manager is fetched from the parent twice per call: once here and once inside
      // calendarUserDateUtil().
      return CommonCalendarModule_ProvideWeekGeneratorUseCaseFactory.provideWeekGeneratorUseCase(commonCalendarModule, Preconditions.checkNotNullFromComponent(appComponent.userManager()), calendarUserDateUtil(), CommonCalendarModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(commonCalendarModule), locale());
    }

    @Override
    public UserPreferencesManager userPreferencesManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
    }

    @Override
    public UserManager getUserManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    private CalendarUserDateUtil calendarUserDateUtil() {
      return CommonCalendarModule_ProvideUserDateUtilFactory.provideUserDateUtil(commonCalendarModule, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    private Locale locale() {
      // The locale is derived from the parent's application object rather than from the user
      // manager.
      return CommonCalendarModule_ProvideUserLocaleFactory.provideUserLocale(commonCalendarModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }
  }
}
