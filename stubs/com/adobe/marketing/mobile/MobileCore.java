// Stands in for the Adobe Experience Platform mobile SDK (an analytics SDK that cannot be had here);
// it does no tracking.
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.List;
import java.util.Map;

public final class MobileCore {
  private MobileCore() {}

  public static void setApplication(Application application) {}

  public static void configureWithAppID(String appId) {}

  public static void registerExtensions(
      List<Class<? extends Extension>> extensions, AdobeCallback<?> completionCallback) {}

  public static void trackAction(String action, Map<String, String> contextData) {}

  public static void trackState(String state, Map<String, String> contextData) {}

  public static void lifecycleStart(Map<String, String> additionalContextData) {}

  public static void lifecyclePause() {}

  public static void getSdkIdentities(AdobeCallback<String> callback) {}

  public static void setAdvertisingIdentifier(String advertisingIdentifier) {}
}
