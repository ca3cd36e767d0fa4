/*
 * Defines the dependency-injection component tree for the app with Dagger and Hilt.
 * ApplicationComponent is the singleton root. Its modules declare the ActivityRetained and Service
 * subcomponents. ActivityRetainedComponent in turn declares the Activity and ViewModel
 * subcomponents, ActivityComponent declares the Fragment and View subcomponents, and
 * FragmentComponent declares ViewWithFragmentComponent. Each subcomponent has a nested Builder,
 * and a matching builder module binds that Builder to Hilt's builder interface, so Hilt's
 * component managers can create each child from its parent. Feature code takes part by having its
 * injector interfaces implemented by a component and its modules listed on one.
 */
package com.dorviza.patientapp.app;

import com.dorviza.kotlin.core.di.DatabaseModule;
import com.dorviza.kotlin.core.di.NetworkModule;
import com.dorviza.kotlin.core.presentation.ActivityInjector;
import com.dorviza.kotlin.feature_custom_reminder.di.CustomReminderModule;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModelModules;
import com.dorviza.kotlin.feature_custom_reminder.presentation.SimpleReminderViewModelModules;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.HumiraFragmentInjector;
import com.dorviza.kotlin.feature_custom_reminder.presentation.upadac.UpadacFragmentInjector;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayActivityInjector;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayModule;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayStateModule;
import com.dorviza.kotlin.feature_live_chat.presentation.ChatHiltModule;
import com.dorviza.kotlin.feature_push_notification.viewModel.PushHiltModule;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanViewModelModule;
import com.dorviza.kotlin.feature_sms_opt_settings.di.SmsOptSettingsModule;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.SmsOptSettingsPresenterModule;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.SmsOptSettingsViewModelModule;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.RinvoqFragmentInjector;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.SkyriziFragmentInjector;
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkModule;
import com.dorviza.kotlin.feature_transcard.di.ApigeeModule;
import com.dorviza.kotlin.feature_transcard.di.CopayTokenModule;
import com.dorviza.kotlin.feature_transcard.di.TransCardModule;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModelModule;
import com.dorviza.kotlin.feature_view_savings_card_activity.SavingsCardViewModelModule;
import com.dorviza.patientapp.appnotification.AppNotificationFragmentComponent;
import com.dorviza.patientapp.service.userpreference.UserPreferenceModule;
import com.dorviza.patientapp.ui.activity.HomeActivityInjector;
import com.dorviza.risa.ui.activity.RisaMainActivityInjector;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragmentComponent;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.RebateFragmentInjector;
import com.dorviza.upadac.ui.activity.UpadacHomeActivityInjector;
import com.dorviza.upadac.ui.activity.UpadacRegistrationActivityInjector;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardTermsInjector;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragmentComponent;

import app.notification.di.PushNotificationModule;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class AppDaggerModules {
  /**
   * The private constructor keeps this class a holder for nested types only.
   */
  private AppDaggerModules() {
  }

  /**
   * View-scoped leaf with no modules of its own; it is created from FragmentComponent through
   * ViewWithFragmentBuilderModule and sees the bindings of the fragment and its ancestors.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Extending Hilt's ViewWithFragmentComponentBuilder lets ViewWithFragmentBuilderModule bind
     * this Builder to that interface.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each implemented injector interface adds its inject methods to this fragment-scoped component,
   * so the listed fragments can be injected here. Two different HumiraFragmentInjector types are
   * used, which is why one is fully qualified. FragmentEntryPoint supplies default ViewModel
   * factories to fragments, and the builder entry point lets views inside a fragment get a
   * ViewWithFragmentComponent.
   */
  @dagger.Subcomponent(modules = ViewWithFragmentBuilderModule.class)
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentComponent implements HumiraFragmentInjector,
      UpadacFragmentInjector,
      com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.HumiraFragmentInjector,
      RinvoqFragmentInjector,
      SkyriziFragmentInjector,
      AppNotificationFragmentComponent, SavingsCardFragmentComponent,
      RebateFragmentInjector, SavingsCardTermsInjector, ResourcesFragmentComponent, dagger.hilt.android.components.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Bound to Hilt's FragmentComponentBuilder by FragmentBuilderModule, which ActivityComponent
     * lists.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * View-scoped leaf with no modules, created from ActivityComponent through ViewBuilderModule for
   * views attached directly to an activity.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * ViewModel-scoped component whose modules hold the ViewModel bindings for the features. Many
   * features split their modules in pairs: the binding half is listed here and the key-set or flag
   * half on ActivityRetainedComponent, as with
   * SmsOptSettingsViewModelModule.ViewModelBindingModule and ViewModelKeyModule. The two
   * UserPreferenceModule types are different classes, so one is fully qualified.
   * ViewModelFactoriesEntryPoint lets Hilt's ViewModel factory reach the ViewModel providers.
   */
  @dagger.Subcomponent(modules = {ApigeeModule.class,
      CopayTokenModule.class, com.dorviza.kotlin.core.di.UserPreferenceModule.class,
      CustomReminderViewModelModules.BindsModule.class,
      GatewayStateModule.GatewayStateBindingModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ChatHiltModule.ChatViewModelBindingModule.class,
      PushHiltModule.PushViewModelBindingModule.class,
      SimpleReminderViewModelModules.BindsModule.class, CardScanViewModelModule.ViewModelBindingModule.class,
      SmsOptSettingsPresenterModule.ViewModelBindingModule.class,
      SmsOptSettingsModule.class,
      SmsOptSettingsViewModelModule.ViewModelBindingModule.class,
      SpeakNetworkModule.SpeakNetworkViewModelModule.class, TransCardModule.class,
      TransCardViewModelModule.TransCardViewModelBindingModule.class,
      UserPreferenceModule.ViewModelBindingModule.class, SavingsCardViewModelModule.SavingsCardViewModelBindingModule.class, GatewayModule.GatewayBindingModule.class})
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Bound to Hilt's ViewModelComponentBuilder by ViewModelBuilderModule, which
    // ActivityRetainedComponent lists.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-scoped component. Listing FragmentBuilderModule and ViewBuilderModule makes it the
   * parent of both FragmentComponent and ViewComponent. The injector interfaces let the listed
   * activities be injected, and the ViewModel-factory entry points give activities their default
   * factories.
   */
  @dagger.Subcomponent(modules = {FragmentBuilderModule.class, ViewBuilderModule.class, dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityComponent implements ActivityInjector,
      GatewayActivityInjector, HomeActivityInjector, RisaMainActivityInjector,
      UpadacHomeActivityInjector, UpadacRegistrationActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Bound to Hilt's ActivityComponentBuilder by ActivityBuilderModule, which
    // ActivityRetainedComponent lists.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * Scoped to ActivityRetainedScoped, so its instances survive configuration changes that recreate
   * an activity. Because it is the parent of ViewModelComponent, ViewModels and their
   * SavedStateHandle binding live at this level. The key-set and flag modules listed here pair
   * with the binding modules on ViewModelComponent.
   */
  @dagger.Subcomponent(modules = {ActivityBuilderModule.class, ViewModelBuilderModule.class, CustomReminderViewModelModules.KeySetModule.class,
      GatewayStateModule.GatewayStateFlagModule.class,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule.class,
      ChatHiltModule.ChatEnabledModule.class,
      PushHiltModule.PushEnabledModule.class,
      SimpleReminderViewModelModules.KeySetModule.class, CardScanViewModelModule.ViewModelKeyModule.class,
      SmsOptSettingsPresenterModule.ViewModelKeyModule.class,
      SmsOptSettingsViewModelModule.ViewModelKeyModule.class,
      SpeakNetworkModule.SpeakNetworkFlagModule.class,
      TransCardViewModelModule.TransCardFeatureFlagModule.class,
      UserPreferenceModule.FeatureFlagModule.class, SavingsCardViewModelModule.SavingsCardFeatureFlagModule.class, GatewayModule.GatewayFlagModule.class})
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Bound to Hilt's ActivityRetainedComponentBuilder by ActivityRetainedBuilderModule, which
    // ApplicationComponent lists.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-scoped leaf with no modules, created from ApplicationComponent through
   * ServiceBuilderModule, so services see only singleton bindings.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Bound to Hilt's ServiceComponentBuilder by ServiceBuilderModule.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  @javax.inject.Singleton
  @dagger.Component(modules = {ActivityRetainedBuilderModule.class, ServiceBuilderModule.class, dagger.hilt.android.internal.modules.ApplicationContextModule.class,
      DatabaseModule.class, dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      NetworkModule.class, com.dorviza.kotlin.feature_transcard.di.NetworkModule.class,
      CustomReminderModule.class, PushNotificationModule.class})
  public abstract static class ApplicationComponent implements AppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
  }

  @dagger.Module(subcomponents = ViewWithFragmentComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewWithFragmentBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponent.Builder builder);
  }

  /**
   * Listed on ActivityComponent, which makes FragmentComponent its child.
   */
  @dagger.Module(subcomponents = FragmentComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface FragmentBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentComponent.Builder builder);
  }

  /**
   * Listed on ActivityComponent, which makes ViewComponent its child.
   */
  @dagger.Module(subcomponents = ViewComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewComponent.Builder builder);
  }

  /**
   * Listed on ActivityRetainedComponent, which makes ViewModelComponent its child.
   */
  @dagger.Module(subcomponents = ViewModelComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewModelBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelComponent.Builder builder);
  }

  /**
   * Listed on ActivityRetainedComponent, which makes ActivityComponent its child.
   */
  @dagger.Module(subcomponents = ActivityComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityComponent.Builder builder);
  }

  /**
   * Listed on ApplicationComponent, which makes ActivityRetainedComponent its child.
   */
  @dagger.Module(subcomponents = ActivityRetainedComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityRetainedBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedComponent.Builder builder);
  }

  /**
   * Listed on ApplicationComponent, which makes ServiceComponent its child.
   */
  @dagger.Module(subcomponents = ServiceComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ServiceBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceComponent.Builder builder);
  }
}
