// Stands in for the Adobe Experience Platform mobile SDK (an analytics SDK that cannot be had here);
// it does no tracking.
package com.adobe.marketing.mobile;

public final class Target {
  public static final Class<? extends Extension> EXTENSION = Extension.class;

  private Target() {}
}
