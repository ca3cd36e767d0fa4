/*
 * Holds integer resource identifiers grouped by resource type in nested holder classes, plus a
 * Styleable class of position constants and int arrays. Every field is static final, either an int
 * or an int array, and every constructor is private, so the classes serve only as namespaces for
 * constants. Within each holder the values rise in declaration order, and each holder before
 * Styleable sits in a range above the one before it. Several entries of the Styleable arrays equal
 * constants in Attr.
 */
package app.resources8;

public final class AppResourceIds {
  private AppResourceIds() {
  }

  /**
   * These are compile-time constants, so javac copies their values into every class that reads
   * them. Changing a value therefore means recompiling those classes as well.
   */
  public static final class Attr {
    public static final int attr1 = 2130968632;
    /**
     * attr2 is the only Attr constant that appears in none of the Styleable arrays below.
     */
    public static final int attr2 = 2130968979;
    public static final int attr3 = 2130969185;
    /**
     * attr4 through attr9 run consecutively and match the first six entries of styleableArray4.
     */
    public static final int attr4 = 2130969190;
    public static final int attr5 = 2130969191;
    public static final int attr6 = 2130969192;
    public static final int attr7 = 2130969193;
    public static final int attr8 = 2130969194;
    public static final int attr9 = 2130969195;
    public static final int attr10 = 2130969199;
    public static final int attr11 = 2130969207;
    public static final int attr12 = 2130969208;
    /**
     * attr13 and attr20, in that order, make up all of styleableArray2.
     */
    public static final int attr13 = 2130969350;
    /**
     * attr14 through attr19 match the entries of styleableArray3 that follow its first entry.
     */
    public static final int attr14 = 2130969364;
    public static final int attr15 = 2130969365;
    public static final int attr16 = 2130969366;
    public static final int attr17 = 2130969415;
    public static final int attr18 = 2130969425;
    public static final int attr19 = 2130969426;
    public static final int attr20 = 2130969899;
    public static final int attr21 = 2130970138;

    private Attr() {
    }
  }

  /**
   * Four color ids. None of them appears in the Styleable arrays.
   */
  public static final class Color2 {
    public static final int color1 = 2131100529;
    public static final int color2 = 2131100530;
    public static final int color3 = 2131100545;
    public static final int color4 = 2131100589;

    private Color2() {
    }
  }

  /**
   * dimen1 to dimen7 are consecutive values, and dimen8 to dimen22 form a second consecutive run
   * that starts much higher.
   */
  public static final class Dimen {
    public static final int dimen1 = 2131165339;
    public static final int dimen2 = 2131165340;
    public static final int dimen3 = 2131165341;
    public static final int dimen4 = 2131165342;
    public static final int dimen5 = 2131165343;
    public static final int dimen6 = 2131165344;
    public static final int dimen7 = 2131165345;
    /**
     * Start of the second run, so this value is not dimen7 plus one.
     */
    public static final int dimen8 = 2131166223;
    public static final int dimen9 = 2131166224;
    public static final int dimen10 = 2131166225;
    public static final int dimen11 = 2131166226;
    public static final int dimen12 = 2131166227;
    public static final int dimen13 = 2131166228;
    public static final int dimen14 = 2131166229;
    public static final int dimen15 = 2131166230;
    public static final int dimen16 = 2131166231;
    public static final int dimen17 = 2131166232;
    public static final int dimen18 = 2131166233;
    public static final int dimen19 = 2131166234;
    public static final int dimen20 = 2131166235;
    public static final int dimen21 = 2131166236;
    public static final int dimen22 = 2131166237;

    private Dimen() {
    }
  }

  public static final class Drawable2 {
    public static final int drawable1 = 2131231418;
    public static final int drawable2 = 2131231419;
    public static final int drawable3 = 2131231420;
    public static final int drawable4 = 2131231421;
    public static final int drawable5 = 2131231422;
    public static final int drawable6 = 2131231423;
    public static final int drawable7 = 2131231424;
    public static final int drawable8 = 2131231425;
    /**
     * drawable9 skips one value after drawable8, so the ids are not dense, and no drawable id can
     * be computed from another by arithmetic.
     */
    public static final int drawable9 = 2131231427;
    public static final int drawable10 = 2131231428;
    public static final int drawable11 = 2131231429;
    public static final int drawable12 = 2131231430;

    private Drawable2() {
    }
  }

  /**
   * id1 to id33 are consecutive values, and after that the gaps between ids vary.
   */
  public static final class Id {
    public static final int id1 = 2131361818;
    public static final int id2 = 2131361819;
    public static final int id3 = 2131361820;
    public static final int id4 = 2131361821;
    public static final int id5 = 2131361822;
    public static final int id6 = 2131361823;
    public static final int id7 = 2131361824;
    public static final int id8 = 2131361825;
    public static final int id9 = 2131361826;
    public static final int id10 = 2131361827;
    public static final int id11 = 2131361828;
    public static final int id12 = 2131361829;
    public static final int id13 = 2131361830;
    public static final int id14 = 2131361831;
    public static final int id15 = 2131361832;
    public static final int id16 = 2131361833;
    public static final int id17 = 2131361834;
    public static final int id18 = 2131361835;
    public static final int id19 = 2131361836;
    public static final int id20 = 2131361837;
    public static final int id21 = 2131361838;
    public static final int id22 = 2131361839;
    public static final int id23 = 2131361840;
    public static final int id24 = 2131361841;
    public static final int id25 = 2131361842;
    public static final int id26 = 2131361843;
    public static final int id27 = 2131361844;
    public static final int id28 = 2131361845;
    public static final int id29 = 2131361846;
    public static final int id30 = 2131361847;
    public static final int id31 = 2131361848;
    public static final int id32 = 2131361849;
    public static final int id33 = 2131361850;
    /**
     * First break in the sequence: id34 is thirteen above id33.
     */
    public static final int id34 = 2131361863;
    public static final int id35 = 2131361865;
    public static final int id36 = 2131361866;
    public static final int id37 = 2131361873;
    public static final int id38 = 2131361874;
    public static final int id39 = 2131361916;
    public static final int id40 = 2131361937;
    public static final int id41 = 2131361941;
    public static final int id42 = 2131362274;
    public static final int id43 = 2131362368;
    public static final int id44 = 2131362447;
    public static final int id45 = 2131362609;
    public static final int id46 = 2131362667;
    public static final int id47 = 2131362668;
    public static final int id48 = 2131362761;
    public static final int id49 = 2131362773;
    public static final int id50 = 2131362922;
    public static final int id51 = 2131362927;
    public static final int id52 = 2131362928;
    public static final int id53 = 2131363307;
    public static final int id54 = 2131363308;
    public static final int id55 = 2131363310;
    public static final int id56 = 2131363311;
    public static final int id57 = 2131363312;
    public static final int id58 = 2131363488;
    public static final int id59 = 2131363490;
    public static final int id60 = 2131363491;
    public static final int id61 = 2131363837;
    public static final int id62 = 2131363881;
    public static final int id63 = 2131363882;
    public static final int id64 = 2131363883;
    public static final int id65 = 2131363884;
    public static final int id66 = 2131363888;
    public static final int id67 = 2131363890;
    public static final int id68 = 2131363891;
    public static final int id69 = 2131363892;
    public static final int id70 = 2131363895;
    public static final int id71 = 2131363896;
    public static final int id72 = 2131363940;
    public static final int id73 = 2131363945;
    public static final int id74 = 2131363950;

    private Id() {
    }
  }

  /**
   * Two layout ids that are not adjacent in value.
   */
  public static final class Layout2 {
    public static final int layout1 = 2131427339;
    public static final int layout2 = 2131427404;

    private Layout2() {
    }
  }

  /**
   * Seven mipmap ids in ascending order, with uneven gaps.
   */
  public static final class Mipmap {
    public static final int mipmap1 = 2131558490;
    public static final int mipmap2 = 2131558891;
    public static final int mipmap3 = 2131558892;
    public static final int mipmap4 = 2131558899;
    public static final int mipmap5 = 2131558900;
    public static final int mipmap6 = 2131558904;
    public static final int mipmap7 = 2131558905;

    private Mipmap() {
    }
  }

  /**
   * Two string ids.
   */
  public static final class StringRes {
    public static final int string1 = 2131951926;
    public static final int string2 = 2131953781;

    private StringRes() {
    }
  }

  /**
   * The gaps between style ids vary, from adjacent pairs to large jumps.
   */
  public static final class Style {
    public static final int style1 = 2132017864;
    public static final int style2 = 2132017865;
    public static final int style3 = 2132017867;
    public static final int style4 = 2132017870;
    public static final int style5 = 2132017872;
    public static final int style6 = 2132018255;
    public static final int style7 = 2132018256;
    public static final int style8 = 2132018572;

    private Style() {
    }
  }

  /**
   * Each index here is a position within an array, not a resource id. The indices come in runs
   * that restart at 0, so several share a value, and a switch over them would fail to compile
   * because of duplicate case labels.
   */
  public static final class Styleable {
    /**
     * First run, 0 to 9: ten positions, the same count as the entries of styleableArray5.
     */
    public static final int styleableIndex1 = 0;
    public static final int styleableIndex2 = 1;
    public static final int styleableIndex3 = 2;
    public static final int styleableIndex4 = 3;
    public static final int styleableIndex5 = 4;
    public static final int styleableIndex6 = 5;
    public static final int styleableIndex7 = 6;
    public static final int styleableIndex8 = 7;
    public static final int styleableIndex9 = 8;
    public static final int styleableIndex10 = 9;
    /**
     * The second run restarts at 0 and reaches 11, giving twelve positions, the length of
     * styleableArray6.
     */
    public static final int styleableIndex11 = 0;
    public static final int styleableIndex12 = 1;
    public static final int styleableIndex13 = 2;
    public static final int styleableIndex14 = 3;
    public static final int styleableIndex15 = 4;
    public static final int styleableIndex16 = 5;
    public static final int styleableIndex17 = 6;
    public static final int styleableIndex18 = 7;
    public static final int styleableIndex19 = 8;
    public static final int styleableIndex20 = 9;
    public static final int styleableIndex21 = 10;
    public static final int styleableIndex22 = 11;
    /**
     * Two-position run, the length of styleableArray2 and of styleableArray7.
     */
    public static final int styleableIndex23 = 0;
    public static final int styleableIndex24 = 1;
    /**
     * Five-position run, 0 to 4, the same count as the entries of styleableArray1.
     */
    public static final int styleableIndex25 = 0;
    public static final int styleableIndex26 = 1;
    public static final int styleableIndex27 = 2;
    public static final int styleableIndex28 = 3;
    public static final int styleableIndex29 = 4;
    /**
     * Another two-position run.
     */
    public static final int styleableIndex30 = 0;
    public static final int styleableIndex31 = 1;
    /**
     * Seven-position run, 0 to 6. styleableArray3 and styleableArray4 each have seven entries.
     */
    public static final int styleableIndex32 = 0;
    public static final int styleableIndex33 = 1;
    public static final int styleableIndex34 = 2;
    public static final int styleableIndex35 = 3;
    public static final int styleableIndex36 = 4;
    public static final int styleableIndex37 = 5;
    public static final int styleableIndex38 = 6;
    /**
     * The last run also spans seven positions.
     */
    public static final int styleableIndex39 = 0;
    public static final int styleableIndex40 = 1;
    public static final int styleableIndex41 = 2;
    public static final int styleableIndex42 = 3;
    public static final int styleableIndex43 = 4;
    public static final int styleableIndex44 = 5;
    public static final int styleableIndex45 = 6;
    /**
     * Every array is in ascending order. An index constant selects an element by position, so
     * inserting or reordering entries shifts every later position. The fourth entry here equals
     * attr1.
     */
    public static final int[] styleableArray1 = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969351};
    /**
     * The entries equal attr13 and attr20.
     */
    public static final int[] styleableArray2 = new int[]{2130969350, 2130969899};
    /**
     * The entries after the first equal attr14 through attr19.
     */
    public static final int[] styleableArray3 = new int[]{16842931, 2130969364, 2130969365, 2130969366, 2130969415, 2130969425, 2130969426};
    /**
     * The first six entries equal attr4 through attr9. The seventh, 2130969196, matches no Attr
     * field.
     */
    public static final int[] styleableArray4 = new int[]{2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
    /**
     * The last five entries equal attr3, attr10, attr11, attr12 and attr21.
     */
    public static final int[] styleableArray5 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};
    /**
     * Twelve entries, all far below the Attr values, so none of them matches an Attr constant.
     */
    public static final int[] styleableArray6 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * The first entry equals the first entry of styleableArray1, so the same value can sit at
     * matching or different positions in different arrays.
     */
    public static final int[] styleableArray7 = new int[]{16843173, 16844052};

    private Styleable() {
    }
  }
}
