// Stands in for AppsFlyer's Adobe extension (an analytics SDK that cannot be had here);
// it does no tracking.
package com.appsflyer.adobeextension;

public final class AppsFlyerAdobeExtension {
  private AppsFlyerAdobeExtension() {}

  public static void registerExtension() {}

  public static void registerAppsFlyerExtensionCallbacks(
      AppsFlyerExtensionCallbacksListener callbacksListener) {}
}
