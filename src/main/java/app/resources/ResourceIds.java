/*
 * Integer constants for resource references, grouped by kind into nested classes. No class here
 * can be instantiated, because each has only a private constructor.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class Attributes {
    public static final int DEFAULT_VALUE = 2130772006;

    private Attributes() {
    }
  }

  public static final class Drawables {
    public static final int ICON_FIVE = 2130837511;
    public static final int ICON_FOUR = 2130837510;
    public static final int ICON_ONE = 2130837507;
    public static final int ICON_SIX = 2130837512;
    public static final int ICON_THREE = 2130837509;
    public static final int ICON_TWO = 2130837508;

    private Drawables() {
    }
  }

  public static final class Ids {
    public static final int ID_ONE = 2131362610;
    public static final int ID_THREE = 2131364717;
    public static final int ID_TWO = 2131363824;

    private Ids() {
    }
  }

  public static final class Styleable {
    /**
     * These index constants pick positions in the arrays below: STYLEABLE_ATTRS has three entries
     * (indexes 0 to 2), and STYLEABLE_SHORT_ATTRS has two (indexes 0 and 1).
     */
    public static final int ATTR_INDEX_FIVE = 1;
    public static final int ATTR_INDEX_FOUR = 0;
    public static final int ATTR_INDEX_ONE = 0;
    public static final int ATTR_INDEX_THREE = 2;
    public static final int ATTR_INDEX_TWO = 1;
    public static final int[] STYLEABLE_ATTRS = new int[] {
      16842755,
      16842960,
      16842961
    };

    /**
     * Repeats the first and third entries of STYLEABLE_ATTRS, so the same index value can point to
     * a different entry here.
     */
    public static final int[] STYLEABLE_SHORT_ATTRS = new int[] {
      16842755,
      16842961
    };

    private Styleable() {
    }
  }
}
