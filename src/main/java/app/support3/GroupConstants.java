/*
 * Defines three int states, 0, 1 and 2, plus a source-retained marker annotation, all restricted
 * to the library group; the private constructor prevents instantiation.
 */
package app.support3;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GroupConstants {
  public static final int STATE_IDLE = 0;

  public static final int STATE_ACTIVE = 1;

  public static final int STATE_DONE = 2;

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @Retention(RetentionPolicy.SOURCE)
  public @interface GroupRestriction {}

  private GroupConstants() {}
}
