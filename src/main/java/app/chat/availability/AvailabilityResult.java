/*
 * Immutable holder for one availability check: a() returns the url string, b() returns the
 * optional estimated wait time, and d() returns the status.
 */
package app.chat.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.chat.core.model.c_2;

public class AvailabilityResult implements c_2 {

  private final String url;
  /**
   * Null when the response carried no wait time.
   */
  private final Integer estimatedWaitTime;
  private final a_2 status;

  public AvailabilityResult(@NonNull a_2 status,
                            @NonNull String url,
                            @Nullable Integer estimatedWaitTime) {
    this.status = status;
    this.url = url;
    this.estimatedWaitTime = estimatedWaitTime;
  }

  @Override
  @NonNull
  public String a() {
    return this.url;
  }

  @Nullable
  @Override
  public Integer b() {
    return this.estimatedWaitTime;
  }

  @NonNull
  @Override
  public a_2 d() {
    return this.status;
  }
}
