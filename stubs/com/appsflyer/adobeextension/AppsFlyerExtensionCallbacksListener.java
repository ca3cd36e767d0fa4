// Stands in for AppsFlyer's Adobe extension (an analytics SDK that cannot be had here);
// it does no tracking.
package com.appsflyer.adobeextension;

import java.util.Map;

public interface AppsFlyerExtensionCallbacksListener {
  void onCallbackReceived(Map<String, String> callbackData);

  void onCallbackError(String error);
}
