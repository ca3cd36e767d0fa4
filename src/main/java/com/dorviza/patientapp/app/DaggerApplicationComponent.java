/*
 * Builds the app's object graph as a tree of nested components: a singleton root, an
 * activity-retained component under it, and activity, fragment, view, view-model and service
 * components below those. Each component is made by a small builder that takes the Android object
 * it is bound to and hands its parent components down. Objects are created on demand by a
 * per-component SwitchingProvider that picks a construction branch by integer id, and each
 * provider of anything other than a view model is wrapped in DoubleCheck so its component builds
 * it at most once. View models are found by class through two maps with the same keys: flags from
 * the activity component and providers from the view-model component. Network clients, the
 * database and the reminder and push chains live in the singleton, while the SMS opt-in,
 * trans-card and user-preference chains are rebuilt for each view-model component.
 */
package com.dorviza.patientapp.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.core.data.local.dao.PatientDao;
import com.dorviza.kotlin.core.data.remote.AccountApi;
import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;
import com.dorviza.kotlin.core.data.remote.RefreshTokenInterceptor;
import com.dorviza.kotlin.core.di.AppControllerFactory;
import com.dorviza.kotlin.core.di.AppDaoFactory;
import com.dorviza.kotlin.core.di.BaseUrlFactory;
import com.dorviza.kotlin.core.di.BrandApiFactory;
import com.dorviza.kotlin.core.di.BrandOkHttpClientFactory;
import com.dorviza.kotlin.core.di.BrandRepositoryFactory;
import com.dorviza.kotlin.core.di.CompleteAppDatabaseFactory;
import com.dorviza.kotlin.core.di.CustomReminderDaoFactory;
import com.dorviza.kotlin.core.di.LoggingInterceptorFactory;
import com.dorviza.kotlin.core.di.RefreshTokenApiFactory;
import com.dorviza.kotlin.core.di.RefreshTokenOkHttpClientFactory;
import com.dorviza.kotlin.core.di.RefreshTokenRepositoryFactory;
import com.dorviza.kotlin.core.di.RefreshTokenRetrofitFactory;
import com.dorviza.kotlin.core.di.RetrofitBrandApiFactory;
import com.dorviza.kotlin.core.di.UserPreferenceServiceFactory;
import com.dorviza.kotlin.core.domain.repository.DataRepository;
import com.dorviza.kotlin.core.presentation.ComposeBaseActivity;
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao;
import com.dorviza.kotlin.feature_custom_reminder.di.CustomReminderEntityMapperFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.CustomReminderMapperFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.CustomReminderRepositoryFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.CustomReminderUiMapperFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.GetCustomReminderUseCaseFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.GetFormattedTimeUseCaseFactory;
import com.dorviza.kotlin.feature_custom_reminder.di.SaveCustomReminderUseCaseFactory;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetCustomReminderUseCase;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.SaveCustomReminderUseCase;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModelModules;
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel;
import com.dorviza.kotlin.feature_custom_reminder.presentation.SimpleReminderViewModelModules;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.CreateCustomReminderFragment;
import com.dorviza.kotlin.feature_custom_reminder.presentation.upadac.UpadacCreateCustomReminderFragment;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayActivity;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayModule;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayStateModule;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayViewModel;
import com.dorviza.kotlin.feature_gateway.presentation.WebViewViewModel;
import com.dorviza.kotlin.feature_live_chat.presentation.ChatHiltModule;
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel;
import com.dorviza.kotlin.feature_push_notification.repository.PushNotificationRepository;
import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenUseCase;
import com.dorviza.kotlin.feature_push_notification.viewModel.PushHiltModule;
import com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanViewModel;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanViewModelModule;
import com.dorviza.kotlin.feature_sms_opt_settings.di.PatientDataUseCaseFactory;
import com.dorviza.kotlin.feature_sms_opt_settings.di.PatientRepositoryFactory;
import com.dorviza.kotlin.feature_sms_opt_settings.di.TelviMexMapperFactory;
import com.dorviza.kotlin.feature_sms_opt_settings.di.SmsOptSettingsRepositoryFactory;
import com.dorviza.kotlin.feature_sms_opt_settings.di.UpdateSmsOptSettingsFactory;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.SmsOptSettingsPresenterModule;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.SmsOptSettingsViewModelModule;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.TelviMexFragment;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.UpadacTelviMexFragment;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.RisaTelviMexFragment;
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel;
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkModule;
import com.dorviza.kotlin.feature_transcard.di.ApigeeApiServiceFactory;
import com.dorviza.kotlin.feature_transcard.di.ApigeeBaseUrlFactory;
import com.dorviza.kotlin.feature_transcard.di.ApigeeRemoteDataSourceFactory;
import com.dorviza.kotlin.feature_transcard.di.ApigeeRepositoryFactory;
import com.dorviza.kotlin.feature_transcard.di.ApigeeRetrofitFactory;
import com.dorviza.kotlin.feature_transcard.di.ApigeeUseCaseFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayApiFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayBaseUrlFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayOkHttpClientFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayRetrofitFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayTokenDataSourceFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayTokenRepositoryFactory;
import com.dorviza.kotlin.feature_transcard.di.CopayTokenUseCaseFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardApiFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardBaseUrlFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardBindingFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardDataSourceServiceFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardRepositoryFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardRetrofitFactory;
import com.dorviza.kotlin.feature_transcard.di.TransCardUseCaseFactory;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModelModule;
import com.dorviza.kotlin.feature_view_savings_card_activity.SavingsCardActivityViewModel;
import com.dorviza.kotlin.feature_view_savings_card_activity.SavingsCardViewModelModule;
import com.dorviza.patientapp.app.AppDaggerModules.ActivityComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ActivityRetainedComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ApplicationComponent;
import com.dorviza.patientapp.app.AppDaggerModules.FragmentComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ServiceComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ViewWithFragmentComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ViewModelComponent;
import com.dorviza.patientapp.app.AppDaggerModules.ViewComponent;
import com.dorviza.patientapp.appnotification.AppNotificationFragment;
import com.dorviza.patientapp.service.userpreference.SetUserPreferenceUseCase;
import com.dorviza.patientapp.service.userpreference.UserPreferenceModule;
import com.dorviza.patientapp.service.userpreference.UserPreferenceViewModel;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.PrescriptionRebateFragment;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacRegistrationActivity;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardTermsFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment;
import app.auth.ConfigFetcher;
import app.auth.OAuthTokenService;
import apigeerepository.ApigeeRepository;
import app.usecase.ApigeeUseCase;
import app.brand.CardTokenService;
import app.brand.AssessmentService;
import network.service.RequestService;
import copayusecase.FetchCopayTokenUseCase;
import mapper.CustomReminderEntityMapper;
import mapper.CustomReminderMapper;
import mapper.CustomReminderUiMapper;
import app.chat.ChatDataSource;
import app.repository.PatientRepository;
import patientusecase.PatientDataUseCase;
import app.notification.di.PushNotificationModule;
import mapper.SmsOptInMapper;
import app.repository2.ContentRepository;
import smsoptusecase.UpdateSmsOptSettingsUseCase;
import app.data.remote.AuthorizedApi;
import app.data.remote.PassportCardApi;
import app.network.api.ApiService;
import transcardusecase.FetchCardImageUseCase;
import transcardusecase.FetchPassJwtUseCase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

/**
 * Holder for the graph's entry points only. The private constructor means no instance is ever
 * made, so every graph starts from builder() or create().
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(): a new SingletonComponentImpl whose constructor sets up all
   * singleton providers but creates none of their objects yet. Calling this twice gives two
   * independent graphs that share no singletons.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    /**
     * The module argument is only checked for null and is not kept. The builder is returned so
     * chained calls still compile and run.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Takes no inputs, so build() has no precondition and cannot fail on missing setters.
     */
    public ApplicationComponent build() {
      return new SingletonComponentImpl();
    }

    private Builder() {
    }
  }

  /**
   * All builders below follow one pattern. Setters reject null through checkNotNull, which throws
   * NullPointerException. build() throws IllegalStateException through checkBuilderRequirement
   * when a required setter was never called. Parent components are fixed in the constructor, so a
   * builder can only create children of the component that made it.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  /**
   * Needs a SavedStateHandleHolder before build(). The resulting retained component becomes the
   * shared parent for the activity and view-model components created under it.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries both the singleton and the retained parent, so every activity component built here
   * reuses the retained component's lifecycle and the singleton's objects.
   */
  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment components hang under one activity component, so the fragments of an activity see
   * that activity's view-model factory.
   */
  private static final class FragmentComponentBuilder implements FragmentComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Takes all four ancestors. The view it requires is null-checked, but the component it builds
   * does not keep it.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component directly under an activity, with no fragment parent, unlike the
   * builder above.
   */
  private static final class ViewComponentBuilder implements ViewComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ViewComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs two values, and they can be set in either order. Each build() creates a new
   * ViewModelComponentImpl, so the objects scoped in one are not seen by another.
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The handle is checked first, so when both values are missing the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Keeps only its ancestors. The View parameter is not stored, and this component provides no
   * objects of its own.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Like the component above but without a fragment parent. It stores its ancestors and nothing
   * else.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final ViewComponentImpl viewCImpl = this;

    private ViewComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Fragment-level component. It adds no scoped objects and passes view-model creation on to its
   * activity component.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl = this;

    private FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments get the same kind of factory as their activity, built over the activity's key
      // map and a view-model builder tied to the same singleton and retained parents.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The builder passes this fragment component down as the parent of the new view component.
      return new ViewWithFragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Every inject method in this class has an empty body, so calling it changes nothing on the
     * fragment it receives.
     */
    @Override
    public void inject(SavingsCardTermsFragment savingsCardTermsFragment) {
    }

    @Override
    public void inject(PrescriptionRebateFragment prescriptionRebateFragment) {
    }

    @Override
    public void inject(CreateCustomReminderFragment createCustomReminderFragment) {
    }

    @Override
    public void inject(AppNotificationFragment appNotificationFragment) {
    }

    @Override
    public void inject(UpadacCreateCustomReminderFragment upadacCreateCustomReminderFragment) {
    }

    @Override
    public void inject(SavingsCardFragment savingsCardFragment) {
    }

    @Override
    public void inject(RisaTelviMexFragment risaTelviMexFragment) {
    }

    @Override
    public void inject(UpadacTelviMexFragment upadacTelviMexFragment) {
    }

    @Override
    public void inject(TelviMexFragment telviMexFragment) {
    }

    @Override
    public void inject(ResourcesSavingsFragment resourcesSavingsFragment) {
    }
  }

  /**
   * Activity-level component. It supplies the view-model keys and factory, and creates the view,
   * fragment and view-model builders under this activity.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl = this;

    private ActivityComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory paired with a new ViewModelComponentBuilder bound to this
      // activity's singleton and retained parents. View models created through it therefore share
      // those parents' objects but get their own view-model component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds a new map on each call, with 13 entries whose keys are the same string constants that
     * the view-model component uses for its provider map. A key present here but absent there, or
     * the reverse, breaks the pairing for that class. The size passed to the builder is only a
     * capacity hint. ImmutableMap.Builder.build() throws IllegalArgumentException if the same key
     * is put twice. Each Boolean comes from a static flag method in the matching module, read
     * fresh on every call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Some keys pair with providers whose names differ. pushNotificationViewModelClassName goes
      // with the RegisterDeviceTokenViewModel provider. customReminderFragmentClassName goes with
      // the ReminderViewModel provider. smsOptSettingsViewModelClassName goes with the
      // TelviMexViewModel provider.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(13).put(LazyClassKeys.customReminderViewModelClassName, Boolean.valueOf(CustomReminderViewModelModules.KeySetModule.provideKeySetEnabled())).put(LazyClassKeys.gatewayViewModelClassName, Boolean.valueOf(GatewayStateModule.GatewayStateFlagModule.provideEnabled())).put(LazyClassKeys.liveChatViewModelClassName, Boolean.valueOf(ChatHiltModule.ChatEnabledModule.isEnabled())).put(LazyClassKeys.pushNotificationViewModelClassName, Boolean.valueOf(PushHiltModule.PushEnabledModule.isEnabled())).put(LazyClassKeys.customReminderFragmentClassName, Boolean.valueOf(SimpleReminderViewModelModules.KeySetModule.provideKeySetEnabled())).put(LazyClassKeys.savingCardScanClassName, Boolean.valueOf(CardScanViewModelModule.ViewModelKeyModule.isEnabled())).put(LazyClassKeys.telviMexAlertViewModelClassName, Boolean.valueOf(SmsOptSettingsViewModelModule.ViewModelKeyModule.isEnabled())).put(LazyClassKeys.smsOptSettingsViewModelClassName, Boolean.valueOf(SmsOptSettingsPresenterModule.ViewModelKeyModule.isEnabled())).put(LazyClassKeys.speakNetworkViewModelClassName, Boolean.valueOf(SpeakNetworkModule.SpeakNetworkFlagModule.provideSpeakNetworkFlag())).put(LazyClassKeys.transCardViewModelClassName, Boolean.valueOf(TransCardViewModelModule.TransCardFeatureFlagModule.isEnabled())).put(LazyClassKeys.userPreferenceClassName, Boolean.valueOf(UserPreferenceModule.FeatureFlagModule.isEnabled())).put(LazyClassKeys.savingsCardActivityViewModelClassName, Boolean.valueOf(SavingsCardViewModelModule.SavingsCardFeatureFlagModule.isEnabled())).put(LazyClassKeys.webViewViewModelClassName, Boolean.valueOf(GatewayModule.GatewayFlagModule.provideEnabled())).build());
    }

    /**
     * Returns a new ViewComponentBuilder each time, with this activity as the parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The inject methods for activities below are empty as well, so these activities receive
     * nothing from this component.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
    }

    @Override
    public void injectRisaMainActivity(RisaMainActivity risaMainActivity) {
    }

    @Override
    public void inject(UpadacRegistrationActivity upadacRegistrationActivity) {
    }

    @Override
    public void inject(UpadacHomeActivity upadacHomeActivity) {
    }

    @Override
    public void inject(GatewayActivity gatewayActivity) {
    }

    /**
     * Returns a fresh builder on each call. It is tied to the same singleton and retained
     * components as the factory's builder, not to this activity.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The new fragment builder takes this activity component as its parent, which is how fragments
     * reach getHiltInternalFactoryFactory.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void inject(ComposeBaseActivity composeBaseActivity) {
    }

    @IdentifierNameString
    private static final class LazyClassKeys {
      static String userPreferenceClassName = "com.dorviza.patientapp.service.userpreference.UserPreferenceViewModel";

      static String customReminderFragmentClassName = "com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel";

      static String transCardViewModelClassName = "com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel";

      static String customReminderViewModelClassName = "com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel";

      static String telviMexAlertViewModelClassName = "com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel";

      static String speakNetworkViewModelClassName = "com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel";

      static String savingCardScanClassName = "com.dorviza.kotlin.feature_saving_card_scan.CardScanViewModel";

      static String savingsCardActivityViewModelClassName = "com.dorviza.kotlin.feature_view_savings_card_activity.SavingsCardActivityViewModel";

      static String smsOptSettingsViewModelClassName = "com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel";

      static String gatewayViewModelClassName = "com.dorviza.kotlin.feature_gateway.presentation.GatewayViewModel";

      static String webViewViewModelClassName = "com.dorviza.kotlin.feature_gateway.presentation.WebViewViewModel";

      static String liveChatViewModelClassName = "com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel";

      static String pushNotificationViewModelClassName = "com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel";

      @KeepFieldType
      UserPreferenceViewModel userPreferenceViewModel;

      @KeepFieldType
      CustomReminderViewModel customReminderViewModel;

      @KeepFieldType
      LiveChatViewModel liveChatViewModel;

      @KeepFieldType
      CardScanViewModel cardScanViewModel;

      @KeepFieldType
      GatewayViewModel gatewayViewModel;

      @KeepFieldType
      TelviMexViewModel telviMexViewModel;

      @KeepFieldType
      WebViewViewModel webViewViewModel;

      @KeepFieldType
      TelviMexAlertViewModel telviMexAlertViewModel;

      @KeepFieldType
      SavingsCardActivityViewModel savingsCardActivityViewModel;

      @KeepFieldType
      ReminderViewModel reminderViewModel;

      @KeepFieldType
      RegisterDeviceTokenViewModel registerDeviceTokenViewModel;

      @KeepFieldType
      TransCardViewModel transCardViewModel;

      @KeepFieldType
      SpeakNetworkAlertViewModel speakNetworkAlertViewModel;
    }
  }

  /**
   * One instance per view model. Use cases, repositories and mappers are scoped here with
   * DoubleCheck, so they are shared by everything built inside this component but not across view
   * models. Those of the singleton modules (custom reminders, push notifications) live in the
   * singleton component.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * Set once in the constructor. Branches that need database, network or reminder objects read
     * them through this reference.
     */
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * View-model providers. They are plain SwitchingProviders, and the map returned by
     * getHiltViewModelMap exposes them by class name.
     */
    private Provider<CustomReminderViewModel> customReminderViewModelProvider;

    private Provider<GatewayViewModel> gatewayViewModelProvider;

    private Provider<LiveChatViewModel> liveChatViewModelProvider;

    private Provider<RegisterDeviceTokenViewModel> registerDeviceTokenViewModelProvider;

    private Provider<ReminderViewModel> reminderViewModelProvider;

    private Provider<CardScanViewModel> cardScanViewModelProvider;

    private Provider<TelviMexAlertViewModel> telviMexAlertViewModelProvider;

    /**
     * From here on, each provider that is not for a view model is DoubleCheck-wrapped in
     * initialize. Within one component, a repository or use case asked for by two branches is
     * therefore the same object.
     */
    private Provider<ContentRepository> smsOptSettingsRepositoryProvider;

    private Provider<UpdateSmsOptSettingsUseCase> updateSmsOptSettingsUseCaseProvider;

    private Provider<ChatDataSource> patientRepositoryProvider;

    private Provider<PatientDataUseCase> patientDataUseCaseProvider;

    private Provider<SmsOptInMapper> telviMexMapperProvider;

    private Provider<TelviMexViewModel> telviMexViewModelProvider;

    private Provider<SpeakNetworkAlertViewModel> speakNetworkAlertViewModelProvider;

    private Provider<ConfigFetcher> apigeeRemoteDataSourceProvider;

    private Provider<ApigeeRepository> apigeeRepositoryProvider;

    private Provider<ApigeeUseCase> apigeeUseCaseProvider;

    private Provider<AssessmentService> copayTokenDataSourceProvider;

    private Provider<RequestService> copayTokenRepositoryProvider;

    private Provider<FetchCopayTokenUseCase> copayTokenUseCaseProvider;

    private Provider<PassportCardApi> transCardDataSourceProvider;

    private Provider<ApiService> transCardRepositoryProvider;

    private Provider<FetchCardImageUseCase> fetchCardImageUseCaseProvider;

    private Provider<FetchPassJwtUseCase> fetchPassJwtUseCaseProvider;

    private Provider<TransCardViewModel> transCardViewModelProvider;

    private Provider<DataRepository> dataRepositoryProvider;

    private Provider<SetUserPreferenceUseCase> setUserPreferenceUseCaseProvider;

    private Provider<UserPreferenceViewModel> userPreferenceViewModelProvider;

    private Provider<SavingsCardActivityViewModel> savingsCardActivityViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    /**
     * initialize must finish before any provider's get() runs, because SwitchingProvider reads
     * these fields at get() time. A get() on a field not yet assigned would hit a null. Running it
     * inside the constructor guarantees the order.
     */
    private ViewModelComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // DoubleCheck makes the first get() create the value and later calls return the same
      // instance. It is safe for concurrent first calls.
      // View model providers are not wrapped in DoubleCheck, so every get() builds a new view
      // model. Only its dependencies are shared.
      this.customReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.gatewayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.liveChatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.registerDeviceTokenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.reminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.cardScanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.telviMexAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      // The order of these assignments does not matter. Wrapping is lazy, and a branch such as 17
      // reads smsOptSettingsRepositoryProvider only on its first get(), after initialize has
      // assigned every field.
      this.smsOptSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.updateSmsOptSettingsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateSmsOptSettingsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.patientRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatDataSource>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.patientDataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PatientDataUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
      this.telviMexMapperProvider = DoubleCheck.provider(new SwitchingProvider<SmsOptInMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21));
      // Each get() builds a new TelviMexViewModel. Within this component it always receives the
      // same use-case and mapper instances.
      this.telviMexViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.speakNetworkAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.apigeeRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigFetcher>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26));
      this.apigeeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApigeeRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25));
      this.apigeeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ApigeeUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24));
      this.copayTokenDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AssessmentService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29));
      this.copayTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RequestService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28));
      this.copayTokenUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchCopayTokenUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27));
      this.transCardDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PassportCardApi>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.transCardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.fetchCardImageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchCardImageUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.fetchPassJwtUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchPassJwtUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33));
      // Its four use-case providers are DoubleCheck-wrapped just above, so a second
      // TransCardViewModel from this component reuses all four.
      this.transCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DataRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36));
      this.setUserPreferenceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetUserPreferenceUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.userPreferenceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.savingsCardActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    /**
     * Returns an empty map, so no view model here is created through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Builds a new map on each call. The raw casts to javax.inject.Provider<ViewModel> are
     * unchecked, so the compiler does not check that a key matches its provider. A key paired with
     * the wrong provider would hand back a view model of another class to whoever asked for the
     * key's class.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(13).put(LazyClassKeys.customReminderViewModelClassName, ((javax.inject.Provider) (customReminderViewModelProvider))).put(LazyClassKeys.gatewayViewModelClassName, ((javax.inject.Provider) (gatewayViewModelProvider))).put(LazyClassKeys.liveChatViewModelClassName, ((javax.inject.Provider) (liveChatViewModelProvider))).put(LazyClassKeys.pushNotificationViewModelClassName, ((javax.inject.Provider) (registerDeviceTokenViewModelProvider))).put(LazyClassKeys.customReminderFragmentClassName, ((javax.inject.Provider) (reminderViewModelProvider))).put(LazyClassKeys.savingCardScanClassName, ((javax.inject.Provider) (cardScanViewModelProvider))).put(LazyClassKeys.telviMexAlertViewModelClassName, ((javax.inject.Provider) (telviMexAlertViewModelProvider))).put(LazyClassKeys.smsOptSettingsViewModelClassName, ((javax.inject.Provider) (telviMexViewModelProvider))).put(LazyClassKeys.speakNetworkViewModelClassName, ((javax.inject.Provider) (speakNetworkAlertViewModelProvider))).put(LazyClassKeys.transCardViewModelClassName, ((javax.inject.Provider) (transCardViewModelProvider))).put(LazyClassKeys.userPreferenceClassName, ((javax.inject.Provider) (userPreferenceViewModelProvider))).put(LazyClassKeys.savingsCardActivityViewModelClassName, ((javax.inject.Provider) (savingsCardActivityViewModelProvider))).put(LazyClassKeys.webViewViewModelClassName, ((javax.inject.Provider) (webViewViewModelProvider))).build());
    }

    /**
     * Ids here are local to this component and separate from the singleton's. For example, id 23
     * here is TransCardViewModel while singleton id 23 is CustomReminderUiMapper. The numbers in
     * parentheses in the comments below refer to singleton ids.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl,
          ViewModelComponentImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // CustomReminderViewModel
          // GetFormattedTime is a singleton. The instance passed here is the same one the
          // singleton CustomReminderUiMapper (23) holds, so both use one time formatter.
          return (T) new CustomReminderViewModel(singletonCImpl.getFormattedTimeProvider.get(), singletonCImpl.saveCustomReminderUseCaseProvider.get(), singletonCImpl.provideCustomReminderUiMapperProvider.get(), singletonCImpl.getCustomReminderUseCaseProvider.get());

          // Built with no dependencies. The same holds for the other view models here that take no
          // constructor arguments.
          case 8: // GatewayViewModel
          return (T) new GatewayViewModel();

          case 9: // LiveChatViewModel
          return (T) new LiveChatViewModel();

          case 10: // RegisterDeviceTokenViewModel
          // Requires the singleton use case (26), which in turn requires the singleton repository
          // (27). The chain ends at the singleton AccountApi.
          return (T) new RegisterDeviceTokenViewModel(singletonCImpl.registerDeviceTokenUseCaseProvider.get());

          case 13: // ReminderViewModel
          return (T) new ReminderViewModel();

          case 14: // CardScanViewModel
          return (T) new CardScanViewModel();

          case 15: // TelviMexAlertViewModel
          return (T) new TelviMexAlertViewModel();

          // For example, the first get() walks 17 to 18 to the singleton AccountApi, then 19 to 20
          // to the singleton PatientDao, then 21. Each of these is built once for this component
          // and reused by later TelviMexViewModel instances from it.
          case 16: // TelviMexViewModel
          return (T) new TelviMexViewModel(viewModelCImpl.updateSmsOptSettingsUseCaseProvider.get(), viewModelCImpl.patientDataUseCaseProvider.get(), viewModelCImpl.telviMexMapperProvider.get());

          case 17: // UpdateSmsOptSettingsUseCase
          return (T) UpdateSmsOptSettingsFactory.provideUseCase(viewModelCImpl.smsOptSettingsRepositoryProvider.get());

          // Receives the singleton AccountApi, the same instance given to DataRepository (36 here)
          // and to the singleton PushNotificationRepository.
          case 18: // SmsOptSettingsRepository
          return (T) SmsOptSettingsRepositoryFactory.provideRepository(singletonCImpl.accountApiProvider.get());

          case 19: // PatientDataUseCase
          return (T) PatientDataUseCaseFactory.provideUseCase(viewModelCImpl.patientRepositoryProvider.get());

          // The field that holds this is typed ChatDataSource. The value comes from the singleton
          // PatientDao, which is built from the same database as the singleton ReminderDao.
          case 20: // PatientRepository
          return (T) PatientRepositoryFactory.provideRepository(singletonCImpl.appDaoProvider.get());

          case 21: // SmsOptInMapper
          return (T) TelviMexMapperFactory.provideMapper();

          case 22: // SpeakNetworkAlertViewModel
          return (T) new SpeakNetworkAlertViewModel();

          // For example, a first get() builds 24 to 25 to 26, then 27 to 28 to 29, then 30 to 31
          // to 32, and finally 33, which reuses the repository from 31 instead of building a new
          // one.
          case 23: // TransCardViewModel
          return (T) new TransCardViewModel(viewModelCImpl.apigeeUseCaseProvider.get(), viewModelCImpl.copayTokenUseCaseProvider.get(), viewModelCImpl.fetchCardImageUseCaseProvider.get(), viewModelCImpl.fetchPassJwtUseCaseProvider.get());

          case 24: // ApigeeUseCase
          return (T) ApigeeUseCaseFactory.newInstance(viewModelCImpl.apigeeRepositoryProvider.get());

          case 25: // ApigeeRepository
          return (T) ApigeeRepositoryFactory.newInstance(viewModelCImpl.apigeeRemoteDataSourceProvider.get());

          // Uses the singleton OAuthTokenService (12), which is built on the Apigee Retrofit (13)
          // and the shared OkHttpClient (14).
          case 26: // ApigeeRemoteDataSource
          return (T) ApigeeRemoteDataSourceFactory.newInstance(singletonCImpl.cardTokenServiceProvider.get());

          case 27: // FetchCopayTokenUseCase
          return (T) CopayTokenUseCaseFactory.newInstance(viewModelCImpl.copayTokenRepositoryProvider.get());

          case 28: // CopayTokenRepository
          return (T) CopayTokenRepositoryFactory.newInstance(viewModelCImpl.copayTokenDataSourceProvider.get());

          // Uses the singleton CardTokenService (15), built on the copay Retrofit (16) over that
          // same OkHttpClient (14).
          case 29: // CopayTokenDataSource
          return (T) CopayTokenDataSourceFactory.newInstance(singletonCImpl.cardTokenRepositoryProvider.get());

          case 30: // FetchCardImageUseCase
          return (T) TransCardUseCaseFactory.newInstance(viewModelCImpl.transCardRepositoryProvider.get());

          case 31: // TransCardRepository
          return (T) TransCardRepositoryFactory.newInstance(viewModelCImpl.transCardDataSourceProvider.get());

          // Uses the singleton AuthorizedApi (17), built on the trans-card Retrofit (18), again
          // over the shared OkHttpClient (14).
          case 32: // TransCardDataSource
          return (T) TransCardDataSourceServiceFactory.newInstance(singletonCImpl.bindingRemoteApiProvider.get());

          // Reads the same transCardRepositoryProvider as branch 30. Because that provider is
          // DoubleCheck-wrapped, both use cases hold one repository instance.
          case 33: // FetchPassJwtUseCase
          return (T) TransCardBindingFactory.newInstance(viewModelCImpl.transCardRepositoryProvider.get());

          // The first get() builds 35 and then 36, which takes the singleton AccountApi. Later
          // UserPreferenceViewModels from this component reuse both.
          case 34: // UserPreferenceViewModel
          return (T) new UserPreferenceViewModel(viewModelCImpl.setUserPreferenceUseCaseProvider.get());

          case 35: // SetUserPreferenceUseCase
          return (T) UserPreferenceServiceFactory.provideUserPreferenceService(viewModelCImpl.dataRepositoryProvider.get());

          case 36: // DataRepository
          return (T) BrandRepositoryFactory.provideBrandRepository(singletonCImpl.accountApiProvider.get());

          case 37: // SavingsCardActivityViewModel
          return (T) new SavingsCardActivityViewModel();

          case 38: // WebViewViewModel
          return (T) new WebViewViewModel();

          // Reached only if an id not listed above is used. The AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Holds the same 13 class names as the activity component's LazyClassKeys, in a different
     * order. A name changed in one holder and not the other separates a flag from its provider.
     */
    @IdentifierNameString
    private static final class LazyClassKeys {
      static String liveChatViewModelClassName = "com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel";

      static String savingsCardActivityViewModelClassName = "com.dorviza.kotlin.feature_view_savings_card_activity.SavingsCardActivityViewModel";

      static String savingCardScanClassName = "com.dorviza.kotlin.feature_saving_card_scan.CardScanViewModel";

      static String speakNetworkViewModelClassName = "com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel";

      static String telviMexAlertViewModelClassName = "com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel";

      static String customReminderViewModelClassName = "com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel";

      static String gatewayViewModelClassName = "com.dorviza.kotlin.feature_gateway.presentation.GatewayViewModel";

      static String transCardViewModelClassName = "com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel";

      static String customReminderFragmentClassName = "com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel";

      static String smsOptSettingsViewModelClassName = "com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel";

      static String userPreferenceClassName = "com.dorviza.patientapp.service.userpreference.UserPreferenceViewModel";

      static String pushNotificationViewModelClassName = "com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel";

      static String webViewViewModelClassName = "com.dorviza.kotlin.feature_gateway.presentation.WebViewViewModel";

      @KeepFieldType
      LiveChatViewModel liveChatViewModel;

      @KeepFieldType
      SavingsCardActivityViewModel savingsCardActivityViewModel;

      @KeepFieldType
      CardScanViewModel cardScanViewModel;

      @KeepFieldType
      SpeakNetworkAlertViewModel speakNetworkAlertViewModel;

      @KeepFieldType
      TelviMexAlertViewModel telviMexAlertViewModel;

      @KeepFieldType
      CustomReminderViewModel customReminderViewModel;

      @KeepFieldType
      GatewayViewModel gatewayViewModel;

      @KeepFieldType
      TransCardViewModel transCardViewModel;

      @KeepFieldType
      ReminderViewModel reminderViewModel;

      @KeepFieldType
      TelviMexViewModel telviMexViewModel;

      @KeepFieldType
      UserPreferenceViewModel userPreferenceViewModel;

      @KeepFieldType
      RegisterDeviceTokenViewModel registerDeviceTokenViewModel;

      @KeepFieldType
      WebViewViewModel webViewViewModel;
    }
  }

  /**
   * Retained across configuration changes by Hilt. It holds the singleton parent and one lifecycle
   * object, and it creates the activity builders.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes every getActivityRetainedLifecycle() call on this component return one
      // lifecycle instance.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each new activity builder shares this retained component, so activities built under it
      // share its lifecycle.
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The only valid id is 0. Any other id reaches the AssertionError that carries it.
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Stores its singleton parent only. The Service parameter is null-checked by its builder but not
   * kept here.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Root of the graph. Every provider here is DoubleCheck-wrapped, so each object below exists at
   * most once per SingletonComponentImpl and is shared by all child components.
   */
  private static final class SingletonComponentImpl extends ApplicationComponent {
    private final SingletonComponentImpl singletonCImpl = this;

    private Provider<AppController> appControllerProvider;

    private Provider<CompleteAppDatabase> provideCompleteAppDatabaseProvider;

    private Provider<ReminderDao> customReminderDaoProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * Client from branch 9, used only to build the refresh-token Retrofit (8).
     */
    private Provider<OkHttpClient> provideRefreshTokenOkHttpClientProvider;

    private Provider<Retrofit> provideRefreshTokenRetrofitProvider;

    private Provider<RefreshTokenApi> provideRefreshTokenApiProvider;

    private Provider<RefreshTokenInterceptor> provideRefreshTokenRepositoryProvider;

    /**
     * Client from branch 5, built around the refresh-token interceptor (6), and used for the
     * Retrofit that AccountApi comes from.
     */
    private Provider<OkHttpClient> provideBrandOkHttpClientProvider;

    /**
     * Holds the Retrofit from branch 4, not the refresh-token Retrofit from branch 8. AccountApi
     * (3) is created from it.
     */
    private Provider<Retrofit> provideRefreshTokenRetrofitProvider2;

    private Provider<AccountApi> accountApiProvider;

    private Provider<PatientDao> appDaoProvider;

    /**
     * Client from branch 14. It is shared by the Apigee (13), copay (16) and trans-card (18)
     * Retrofits.
     */
    private Provider<OkHttpClient> copyOkHttpClientProvider;

    /**
     * Holds the Apigee Retrofit from branch 13, which the OAuthTokenService (12) is created from.
     */
    private Provider<Retrofit> copyOkHttpClientProvider2;

    private Provider<OAuthTokenService> cardTokenServiceProvider;

    private Provider<Retrofit> provideCopayRetrofitProvider;

    private Provider<CardTokenService> cardTokenRepositoryProvider;

    private Provider<Retrofit> provideTransCardRetrofitProvider;

    private Provider<AuthorizedApi> bindingRemoteApiProvider;

    /**
     * One GetFormattedTime for the whole app. Both CustomReminderUiMapper (23) and
     * CustomReminderViewModel read it.
     */
    private Provider<GetFormattedTime> getFormattedTimeProvider;

    private Provider<PatientRepository> providesRepositoryProvider;

    private Provider<CustomReminderEntityMapper> customReminderEntityMapperProvider;

    private Provider<SaveCustomReminderUseCase> saveCustomReminderUseCaseProvider;

    private Provider<CustomReminderUiMapper> provideCustomReminderUiMapperProvider;

    private Provider<CustomReminderMapper> customReminderMapperProvider;

    private Provider<GetCustomReminderUseCase> getCustomReminderUseCaseProvider;

    private Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    private Provider<RegisterDeviceTokenUseCase> registerDeviceTokenUseCaseProvider;

    /**
     * initialize sets every provider before the constructor returns, so no branch can read an
     * unassigned provider field.
     */
    private SingletonComponentImpl() {

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assignment order is free here too. Each branch looks its dependencies up by field only
      // when its own get() first runs, and by then all fields are set.
      this.appControllerProvider = DoubleCheck.provider(new SwitchingProvider<AppController>(singletonCImpl, 2));
      this.provideCompleteAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CompleteAppDatabase>(singletonCImpl, 1));
      this.customReminderDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReminderDao>(singletonCImpl, 0));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 10));
      this.provideRefreshTokenOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 9));
      this.provideRefreshTokenRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 8));
      this.provideRefreshTokenApiProvider = DoubleCheck.provider(new SwitchingProvider<RefreshTokenApi>(singletonCImpl, 7));
      this.provideRefreshTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RefreshTokenInterceptor>(singletonCImpl, 6));
      this.provideBrandOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideRefreshTokenRetrofitProvider2 = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.accountApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(singletonCImpl, 3));
      this.appDaoProvider = DoubleCheck.provider(new SwitchingProvider<PatientDao>(singletonCImpl, 11));
      this.copyOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 14));
      this.copyOkHttpClientProvider2 = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 13));
      this.cardTokenServiceProvider = DoubleCheck.provider(new SwitchingProvider<OAuthTokenService>(singletonCImpl, 12));
      this.provideCopayRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 16));
      this.cardTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CardTokenService>(singletonCImpl, 15));
      this.provideTransCardRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 18));
      this.bindingRemoteApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthorizedApi>(singletonCImpl, 17));
      this.getFormattedTimeProvider = DoubleCheck.provider(new SwitchingProvider<GetFormattedTime>(singletonCImpl, 19));
      this.providesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PatientRepository>(singletonCImpl, 21));
      this.customReminderEntityMapperProvider = DoubleCheck.provider(new SwitchingProvider<CustomReminderEntityMapper>(singletonCImpl, 22));
      this.saveCustomReminderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SaveCustomReminderUseCase>(singletonCImpl, 20));
      this.provideCustomReminderUiMapperProvider = DoubleCheck.provider(new SwitchingProvider<CustomReminderUiMapper>(singletonCImpl, 23));
      this.customReminderMapperProvider = DoubleCheck.provider(new SwitchingProvider<CustomReminderMapper>(singletonCImpl, 25));
      this.getCustomReminderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCustomReminderUseCase>(singletonCImpl, 24));
      this.pushNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushNotificationRepository>(singletonCImpl, 27));
      this.registerDeviceTokenUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RegisterDeviceTokenUseCase>(singletonCImpl, 26));
    }

    /**
     * Empty body: calling it leaves the AppController unchanged. The AppController that the
     * database is built from comes from appControllerProvider instead.
     */
    @Override
    public void injectAppController(AppController appController) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(singletonCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    /**
     * An empty set supplies no override value, so Hilt's default behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Ids 0 to 27 each select one object. DoubleCheck wraps every instance of this class, so get()
     * on the bare SwitchingProvider runs only on the first request for each id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ReminderDao
          // The first request for any DAO creates the AppController (2) and then the database (1).
          // ReminderDao and PatientDao (11) then share that one database.
          return (T) CustomReminderDaoFactory.provideCustomReminderDao(singletonCImpl.provideCompleteAppDatabaseProvider.get());

          case 1: // CompleteAppDatabase
          // Needs the singleton AppController, so the database cannot be built before that
          // controller is available from AppControllerFactory.
          return (T) CompleteAppDatabaseFactory.provideCompleteAppDatabase(singletonCImpl.appControllerProvider.get());

          case 2: // AppController
          return (T) AppControllerFactory.provideAppController();

          case 3: // AccountApi
          // For example, the first accountApiProvider.get() runs branches 3, 4, 5, 6, 7, 8, 9 and
          // 10 once each. That yields two Retrofits and two OkHttpClients, with the refresh-token
          // interceptor placed only on the brand client from branch 5.
          return (T) BrandApiFactory.provideBrandApi(singletonCImpl.provideRefreshTokenRetrofitProvider2.get());

          case 4: // Retrofit
          // Takes its base URL from BaseUrlFactory, the same source the refresh-token Retrofit (8)
          // uses, but a different client.
          return (T) RetrofitBrandApiFactory.provideRetrofitBrandApi(singletonCImpl.provideBrandOkHttpClientProvider.get(), BaseUrlFactory.provideBaseUrl());

          case 5: // OkHttpClient
          // The client gets the refresh-token interceptor (6). That interceptor in turn needs
          // RefreshTokenApi (7), which runs on a separate client (9).
          return (T) BrandOkHttpClientFactory.provideBrandOkHttpClient(singletonCImpl.provideRefreshTokenRepositoryProvider.get());

          case 6: // RefreshTokenInterceptor
          return (T) RefreshTokenRepositoryFactory.provideRefreshTokenRepository(singletonCImpl.provideRefreshTokenApiProvider.get());

          case 7: // RefreshTokenApi
          return (T) RefreshTokenApiFactory.provideRefreshTokenApi(singletonCImpl.provideRefreshTokenRetrofitProvider.get());

          case 8: // Retrofit
          return (T) RefreshTokenRetrofitFactory.provideRefreshTokenRetrofit(singletonCImpl.provideRefreshTokenOkHttpClientProvider.get(), BaseUrlFactory.provideBaseUrl());

          case 9: // OkHttpClient
          // This client is built from the shared logging interceptor (10) only, not from the
          // refresh-token interceptor.
          return (T) RefreshTokenOkHttpClientFactory.provideRefreshTokenOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get());

          case 10: // HttpLoggingInterceptor
          // Created once and passed both to the refresh-token client (9) and to the shared client
          // (14).
          return (T) LoggingInterceptorFactory.provideLoggingInterceptor();

          case 11: // PatientDao
          // Built from the same singleton database as ReminderDao (0).
          return (T) AppDaoFactory.provideAppDao(singletonCImpl.provideCompleteAppDatabaseProvider.get());

          case 12: // OAuthTokenService
          // Created from the Apigee Retrofit (13). The view-model branch for
          // ApigeeRemoteDataSource reads it through cardTokenServiceProvider.
          return (T) ApigeeApiServiceFactory.newInstance(singletonCImpl.copyOkHttpClientProvider2.get());

          case 13: // Retrofit
          // Combines the shared client (14) with the URL from ApigeeBaseUrlFactory. The copay (16)
          // and trans-card (18) Retrofits reuse the same client with their own URLs.
          return (T) ApigeeRetrofitFactory.newInstance(singletonCImpl.copyOkHttpClientProvider.get(), ApigeeBaseUrlFactory.newInstance());

          case 14: // OkHttpClient
          // Takes the same logging interceptor (10) as the refresh-token client, so both clients
          // log through one interceptor object.
          return (T) CopayOkHttpClientFactory.provideCopayOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get());

          case 15: // CardTokenService
          // Built from the copay Retrofit (16), and read by the view-model branch for
          // CopayTokenDataSource.
          return (T) CopayApiFactory.provideCopayApi(singletonCImpl.provideCopayRetrofitProvider.get());

          case 16: // Retrofit
          // Copay base URL from CopayBaseUrlFactory, on the shared client (14).
          return (T) CopayRetrofitFactory.provideCopayRetrofit(singletonCImpl.copyOkHttpClientProvider.get(), CopayBaseUrlFactory.provideCopayBaseUrl());

          case 17: // AuthorizedApi
          // Built from the trans-card Retrofit (18), and read by the view-model branch for
          // TransCardDataSource.
          return (T) TransCardApiFactory.provideTransCardApi(singletonCImpl.provideTransCardRetrofitProvider.get());

          case 18: // Retrofit
          // Trans-card base URL from TransCardBaseUrlFactory, also on the shared client (14).
          return (T) TransCardRetrofitFactory.provideTransCardRetrofit(singletonCImpl.copyOkHttpClientProvider.get(), TransCardBaseUrlFactory.provideTransCardBaseUrl());

          case 19: // GetFormattedTime
          // Takes no dependencies. The single instance is handed both to branch 23 and to
          // CustomReminderViewModel.
          return (T) GetFormattedTimeUseCaseFactory.provideGetFormattedTime();

          case 20: // SaveCustomReminderUseCase
          // Uses the same CustomReminderRepository as case 24. Saving and reading reminders go
          // through one repository instance for the app.
          return (T) SaveCustomReminderUseCaseFactory.provideSaveCustomReminderUseCase(singletonCImpl.providesRepositoryProvider.get(), singletonCImpl.customReminderEntityMapperProvider.get());

          case 21: // CustomReminderRepository
          // The one repository wraps the singleton ReminderDao and database.
          return (T) CustomReminderRepositoryFactory.provideCustomReminderRepository(singletonCImpl.customReminderDaoProvider.get());

          // Takes no inputs. It is used only by SaveCustomReminderUseCase (20).
          case 22: // CustomReminderEntityMapper
          return (T) CustomReminderEntityMapperFactory.provideCustomReminderEntityMapper();

          case 23: // CustomReminderUiMapper
          // Receives the singleton GetFormattedTime (19), so the mapper and the reminder view
          // models format times with one object.
          return (T) CustomReminderUiMapperFactory.provideCustomReminderUiMapper(singletonCImpl.getFormattedTimeProvider.get());

          case 24: // GetCustomReminderUseCase
          // Reads the same repository as branch 20, together with the read-side mapper (25)
          // instead of the entity mapper (22).
          return (T) GetCustomReminderUseCaseFactory.provideGetCustomReminderUseCase(singletonCImpl.providesRepositoryProvider.get(), singletonCImpl.customReminderMapperProvider.get());

          case 25: // CustomReminderMapper
          return (T) CustomReminderMapperFactory.provideCustomReminderMapper();

          case 26: // RegisterDeviceTokenUseCase
          // For example, the first request runs branch 27 and, through it, the AccountApi chain (3
          // to 10) if that chain has not been built yet. RegisterDeviceTokenViewModel then always
          // receives this one use case.
          return (T) PushNotificationModule.INSTANCE.provideNotificationUseCase(singletonCImpl.pushNotificationRepositoryProvider.get());

          case 27: // PushNotificationRepository
          // Receives the singleton AccountApi, the same instance used by the view-model
          // repositories for SMS opt-in and brand data.
          return (T) PushNotificationModule.INSTANCE.provideNotificationRepository(singletonCImpl.accountApiProvider.get());

          // Reached only for an id outside 0 to 27. The AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
