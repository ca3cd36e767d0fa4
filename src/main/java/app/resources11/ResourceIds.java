/*
 * Groups integer resource identifiers by kind into nested holder classes, and each holder's
 * private constructor keeps it from being instantiated outside this file. Every int field is a
 * compile-time constant, so code that uses one has the value inlined when it is compiled and must
 * be rebuilt to see a change. StyleableRes also holds attribute-id arrays and zero-based positions
 * into them. Several array entries repeat AttrRes values as literals instead of referring to those
 * fields.
 */
package app.resources11;

public final class ResourceIds {
  /**
   * Private, so the outer class cannot be created; it only serves as a namespace for the nested
   * holders.
   */
  private ResourceIds() {
  }

  /**
   * attrId1 appears in themeAttrIds, attrId3 to attrId8 form the first six entries of
   * layoutAttrIds, and attrId2 and attrId9 to attrId12 appear in textAttrIds. The arrays copy the
   * numbers, so editing a value here leaves those arrays unchanged.
   */
  public static final class AttrRes {
    public static final int attrId1 = 2130968632;

    public static final int attrId2 = 2130969185;

    public static final int attrId3 = 2130969190;

    public static final int attrId4 = 2130969191;

    public static final int attrId5 = 2130969192;

    public static final int attrId6 = 2130969193;

    public static final int attrId7 = 2130969194;

    public static final int attrId8 = 2130969195;

    public static final int attrId9 = 2130969199;

    public static final int attrId10 = 2130969207;

    public static final int attrId11 = 2130969208;

    public static final int attrId12 = 2130970138;

    private AttrRes() {
    }
  }

  /**
   * Two pairs of consecutive values: boolId1–2 and boolId3–4.
   */
  public static final class BoolRes {
    public static final int boolId1 = 2131099675;

    public static final int boolId2 = 2131099676;

    public static final int boolId3 = 2131100529;

    public static final int boolId4 = 2131100530;

    private BoolRes() {
    }
  }

  /**
   * Two gap-free runs: dimenId1 to dimenId7 (2131165339–2131165345) and dimenId8 to dimenId22
   * (2131166223–2131166237).
   */
  public static final class DimenRes {
    public static final int dimenId1 = 2131165339;

    public static final int dimenId2 = 2131165340;

    public static final int dimenId3 = 2131165341;

    public static final int dimenId4 = 2131165342;

    public static final int dimenId5 = 2131165343;

    public static final int dimenId6 = 2131165344;

    public static final int dimenId7 = 2131165345;

    public static final int dimenId8 = 2131166223;

    public static final int dimenId9 = 2131166224;

    public static final int dimenId10 = 2131166225;

    public static final int dimenId11 = 2131166226;

    public static final int dimenId12 = 2131166227;

    public static final int dimenId13 = 2131166228;

    public static final int dimenId14 = 2131166229;

    public static final int dimenId15 = 2131166230;

    public static final int dimenId16 = 2131166231;

    public static final int dimenId17 = 2131166232;

    public static final int dimenId18 = 2131166233;

    public static final int dimenId19 = 2131166234;

    public static final int dimenId20 = 2131166235;

    public static final int dimenId21 = 2131166236;

    public static final int dimenId22 = 2131166237;

    private DimenRes() {
    }
  }

  /**
   * Values rise by one except from drawableId8 (2131231425) to drawableId9 (2131231427), which
   * skips a number, so a field's position does not give its value.
   */
  public static final class DrawableRes {
    public static final int drawableId1 = 2131231418;

    public static final int drawableId2 = 2131231419;

    public static final int drawableId3 = 2131231420;

    public static final int drawableId4 = 2131231421;

    public static final int drawableId5 = 2131231422;

    public static final int drawableId6 = 2131231423;

    public static final int drawableId7 = 2131231424;

    public static final int drawableId8 = 2131231425;

    public static final int drawableId9 = 2131231427;

    public static final int drawableId10 = 2131231428;

    public static final int drawableId11 = 2131231429;

    public static final int drawableId12 = 2131231430;

    private DrawableRes() {
    }
  }

  /**
   * Declaration order does not follow value order. From viewId27 on, the odd-numbered fields climb
   * one at a time from 2131361818, viewId58 to viewId67 continue that run, and viewId67
   * (2131361843) sits just below viewId1 (2131361844). No id can be computed from another by its
   * place in this list.
   */
  public static final class IdRes {
    public static final int viewId1 = 2131361844;

    public static final int viewId2 = 2131361845;

    public static final int viewId3 = 2131361846;

    public static final int viewId4 = 2131361847;

    public static final int viewId5 = 2131361848;

    public static final int viewId6 = 2131361849;

    public static final int viewId7 = 2131361850;

    public static final int viewId8 = 2131361863;

    public static final int viewId9 = 2131361865;

    public static final int viewId10 = 2131361866;

    public static final int viewId11 = 2131361873;

    public static final int viewId12 = 2131361874;

    public static final int viewId13 = 2131361916;

    public static final int viewId14 = 2131361937;

    public static final int viewId15 = 2131362274;

    public static final int viewId16 = 2131362368;

    public static final int viewId17 = 2131362609;

    public static final int viewId18 = 2131362667;

    public static final int viewId19 = 2131362668;

    public static final int viewId20 = 2131362761;

    public static final int viewId21 = 2131362773;

    public static final int viewId22 = 2131362927;

    public static final int viewId23 = 2131362928;

    public static final int viewId24 = 2131363308;

    public static final int viewId25 = 2131363310;

    public static final int viewId26 = 2131363311;

    public static final int viewId27 = 2131361818;

    public static final int viewId28 = 2131363312;

    public static final int viewId29 = 2131361819;

    public static final int viewId30 = 2131363490;

    public static final int viewId31 = 2131361820;

    public static final int viewId32 = 2131363491;

    public static final int viewId33 = 2131361821;

    public static final int viewId34 = 2131363881;

    public static final int viewId35 = 2131361822;

    public static final int viewId36 = 2131363882;

    public static final int viewId37 = 2131361823;

    public static final int viewId38 = 2131363883;

    public static final int viewId39 = 2131361824;

    public static final int viewId40 = 2131363884;

    public static final int viewId41 = 2131361825;

    public static final int viewId42 = 2131363888;

    public static final int viewId43 = 2131361826;

    public static final int viewId44 = 2131363890;

    public static final int viewId45 = 2131361827;

    public static final int viewId46 = 2131363891;

    public static final int viewId47 = 2131361828;

    public static final int viewId48 = 2131363892;

    public static final int viewId49 = 2131361829;

    public static final int viewId50 = 2131363895;

    public static final int viewId51 = 2131361830;

    public static final int viewId52 = 2131363896;

    public static final int viewId53 = 2131361831;

    public static final int viewId54 = 2131363940;

    public static final int viewId55 = 2131361832;

    public static final int viewId56 = 2131363945;

    public static final int viewId57 = 2131361833;

    public static final int viewId58 = 2131361834;

    public static final int viewId59 = 2131361835;

    public static final int viewId60 = 2131361836;

    public static final int viewId61 = 2131361837;

    public static final int viewId62 = 2131361838;

    public static final int viewId63 = 2131361839;

    public static final int viewId64 = 2131361840;

    public static final int viewId65 = 2131361841;

    public static final int viewId66 = 2131361842;

    public static final int viewId67 = 2131361843;

    private IdRes() {
    }
  }

  /**
   * Holds a single id and follows the same compile-time-constant rule as the other holders.
   */
  public static final class LayoutRes {
    public static final int layoutId1 = 2131427404;

    private LayoutRes() {
    }
  }

  /**
   * rawId1 is far below the rest; rawId2–3, rawId4–5 and rawId6–7 are consecutive pairs.
   */
  public static final class RawRes {
    public static final int rawId1 = 2131558490;

    public static final int rawId2 = 2131558891;

    public static final int rawId3 = 2131558892;

    public static final int rawId4 = 2131558899;

    public static final int rawId5 = 2131558900;

    public static final int rawId6 = 2131558904;

    public static final int rawId7 = 2131558905;

    private RawRes() {
    }
  }

  /**
   * A single style id.
   */
  public static final class StyleRes {
    public static final int styleId1 = 2131953781;

    private StyleRes() {
    }
  }

  /**
   * Values rise in declaration order but with gaps, for example from stringId2 = 2132017865 to
   * stringId3 = 2132017867.
   */
  public static final class StringRes {
    public static final int stringId1 = 2132017864;

    public static final int stringId2 = 2132017865;

    public static final int stringId3 = 2132017867;

    public static final int stringId4 = 2132017870;

    public static final int stringId5 = 2132017872;

    public static final int stringId6 = 2132018255;

    public static final int stringId7 = 2132018256;

    private StringRes() {
    }
  }

  /**
   * The int fields are zero-based positions that restart at 0 in five runs of lengths 12, 2, 5, 7
   * and 10 (styleIndex1–12, compatAttrIds with styleIndex13, styleIndex14–18, styleIndex19–25,
   * styleIndex26–35). These equal the lengths of viewAttrIds, extraAttrIds, themeAttrIds,
   * layoutAttrIds and textAttrIds. An index is in bounds only for an array longer than its value;
   * for example, styleIndex12 = 11 fits only the 12-entry viewAttrIds.
   */
  public static final class StyleableRes {
    public static final int styleIndex1 = 0;

    public static final int styleIndex2 = 1;

    public static final int styleIndex3 = 2;

    public static final int styleIndex4 = 3;

    public static final int styleIndex5 = 4;

    public static final int styleIndex6 = 5;

    public static final int styleIndex7 = 6;

    public static final int styleIndex8 = 7;

    public static final int styleIndex9 = 8;

    public static final int styleIndex10 = 9;

    public static final int styleIndex11 = 10;

    public static final int styleIndex12 = 11;

    /**
     * An int index of 0, not an array, starting the two-entry run that styleIndex13 closes.
     */
    public static final int compatAttrIds = 0;

    public static final int styleIndex13 = 1;

    /**
     * Restarts at 0: styleIndex14 to styleIndex18 cover positions 0 to 4.
     */
    public static final int styleIndex14 = 0;

    public static final int styleIndex15 = 1;

    public static final int styleIndex16 = 2;

    public static final int styleIndex17 = 3;

    public static final int styleIndex18 = 4;

    /**
     * Restarts at 0: styleIndex19 to styleIndex25 cover positions 0 to 6.
     */
    public static final int styleIndex19 = 0;

    public static final int styleIndex20 = 1;

    public static final int styleIndex21 = 2;

    public static final int styleIndex22 = 3;

    public static final int styleIndex23 = 4;

    public static final int styleIndex24 = 5;

    public static final int styleIndex25 = 6;

    /**
     * Restarts at 0: styleIndex26 to styleIndex35 cover positions 0 to 9.
     */
    public static final int styleIndex26 = 0;

    public static final int styleIndex27 = 1;

    public static final int styleIndex28 = 2;

    public static final int styleIndex29 = 3;

    public static final int styleIndex30 = 4;

    public static final int styleIndex31 = 5;

    public static final int styleIndex32 = 6;

    public static final int styleIndex33 = 7;

    public static final int styleIndex34 = 8;

    public static final int styleIndex35 = 9;

    /**
     * The fourth entry equals AttrRes.attrId1; the other four have no field in this file. Each
     * array here is in ascending order, and inserting an entry would shift the position that every
     * later index names. final fixes only the reference, so an element written by any caller is
     * seen by all readers.
     */
    public static final int[] themeAttrIds = new int[] {
        16843173,
        16843551,
        16844359,
        2130968632,
        2130969351
    };

    /**
     * Entries 0 to 5 equal AttrRes.attrId3 to attrId8 in order; the seventh is one past attrId8
     * and has no AttrRes field.
     */
    public static final int[] layoutAttrIds = new int[] {
        2130969190,
        2130969191,
        2130969192,
        2130969193,
        2130969194,
        2130969195,
        2130969196
    };

    /**
     * Five values with no field here come first, then AttrRes.attrId2, attrId9, attrId10, attrId11
     * and attrId12, so index 5 reads the value attrId2 holds.
     */
    public static final int[] textAttrIds = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969185,
        2130969199,
        2130969207,
        2130969208,
        2130970138
    };

    /**
     * Twelve ids, none of which appears elsewhere in this file; it is the only array long enough
     * for index 11.
     */
    public static final int[] viewAttrIds = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    /**
     * Two ids; the first is the same value as themeAttrIds[0].
     */
    public static final int[] extraAttrIds = new int[] {
        16843173,
        16844052
    };

    private StyleableRes() {
    }
  }
}
