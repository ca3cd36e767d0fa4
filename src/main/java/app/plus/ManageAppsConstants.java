/*
 * Gathers an intent action string, the key of its preselected-filter extra and an int filter mode,
 * each marked as public SDK API.
 */
package app.plus;

import androidx.annotation.NonNull;

/** Constants for the com.google.android.gms.plus.action.MANAGE_APPS intent. */
@app.sdk.PublicSdkApi
public interface ManageAppsConstants {

  @NonNull
  @app.sdk.PublicSdkApi
  String MANAGE_APPS_ACTION = "com.google.android.gms.plus.action.MANAGE_APPS";

  @NonNull
  @app.sdk.PublicSdkApi
  String PRESELECTED_FILTER_EXTRA = "com.google.android.gms.extras.PRESELECTED_FILTER";

  @app.sdk.PublicSdkApi
  int FILTER_MODE = 2;
}
