/*
 * Groups fixed int resource identifiers into nested holder classes, one per resource kind, plus
 * Styleable, which also holds int arrays and small zero-based positions. Every field is public
 * static final, and nothing is computed at run time. The int fields are compile-time constants, so
 * Java copies their values into the code that uses them, and a changed number here reaches
 * dependent classes only after they are recompiled. Apart from Styleable, the holders occupy
 * numeric ranges that do not overlap and that rise in the order the holders are declared.
 */
package app.resources2;

public final class ResourceIds {
  private ResourceIds() {
    // prevent class instantiation
  }

  /**
   * Attribute identifiers; attrC through attrH are six consecutive values, 2130969190 to
   * 2130969195, and they open Styleable.styleableArrayG, while attrB and attrI to attrL close
   * Styleable.styleableArrayO. Those arrays hold literal numbers rather than references to these
   * fields, so editing a value here leaves the arrays unchanged.
   */
  public static final class Attr {
    public static final int attrA = 2130968632;

    public static final int attrB = 2130969185;

    public static final int attrC = 2130969190;

    public static final int attrD = 2130969191;

    public static final int attrE = 2130969192;

    public static final int attrF = 2130969193;

    public static final int attrG = 2130969194;

    public static final int attrH = 2130969195;

    public static final int attrI = 2130969199;

    public static final int attrJ = 2130969207;

    public static final int attrK = 2130969208;

    public static final int attrL = 2130970138;

    private Attr() {
      // prevent class instantiation
    }
  }

  /**
   * Colour identifiers; colorA and colorB are adjacent values, as are colorC and colorD, while
   * colorE and colorF each stand apart.
   */
  public static final class Color2 {
    public static final int colorA = 2131099675;

    public static final int colorB = 2131099676;

    public static final int colorC = 2131100529;

    public static final int colorD = 2131100530;

    public static final int colorE = 2131100545;

    public static final int colorF = 2131100589;

    private Color2() {
      // prevent class instantiation
    }
  }

  /**
   * Dimension identifiers in two unbroken runs: dimenA to dimenG cover 2131165339 to 2131165345,
   * and dimenH to dimenV cover 2131166223 to 2131166237, fifteen values with no gap.
   */
  public static final class Dimen {
    public static final int dimenA = 2131165339;

    public static final int dimenB = 2131165340;

    public static final int dimenC = 2131165341;

    public static final int dimenD = 2131165342;

    public static final int dimenE = 2131165343;

    public static final int dimenF = 2131165344;

    public static final int dimenG = 2131165345;

    public static final int dimenH = 2131166223;

    public static final int dimenI = 2131166224;

    public static final int dimenJ = 2131166225;

    public static final int dimenK = 2131166226;

    public static final int dimenL = 2131166227;

    public static final int dimenM = 2131166228;

    public static final int dimenN = 2131166229;

    public static final int dimenO = 2131166230;

    public static final int dimenP = 2131166231;

    public static final int dimenQ = 2131166232;

    public static final int dimenR = 2131166233;

    public static final int dimenS = 2131166234;

    public static final int dimenT = 2131166235;

    public static final int dimenU = 2131166236;

    public static final int dimenV = 2131166237;

    private Dimen() {
      // prevent class instantiation
    }
  }

  /**
   * Drawable identifiers; the letters do not follow one unbroken run, because drawableH is
   * 2131231425 and drawableI jumps to 2131231427, so a value cannot be found by adding one to its
   * neighbour.
   */
  public static final class Drawable2 {
    public static final int drawableA = 2131231418;

    public static final int drawableB = 2131231419;

    public static final int drawableC = 2131231420;

    public static final int drawableD = 2131231421;

    public static final int drawableE = 2131231422;

    public static final int drawableF = 2131231423;

    public static final int drawableG = 2131231424;

    public static final int drawableH = 2131231425;

    public static final int drawableI = 2131231427;

    public static final int drawableJ = 2131231428;

    public static final int drawableK = 2131231429;

    public static final int drawableL = 2131231430;

    private Drawable2() {
      // prevent class instantiation
    }
  }

  /**
   * View identifiers; idLowerA to idLowerZ are 26 consecutive values from 2131361818 to
   * 2131361843, and idUpperA to idUpperG carry on from 2131361844 to 2131361850, while the other
   * idUpper fields and every idLower…0 field sit higher, with irregular gaps.
   */
  public static final class Id {
    public static final int idUpperA = 2131361844;

    public static final int idUpperB = 2131361845;

    public static final int idUpperC = 2131361846;

    public static final int idUpperD = 2131361847;

    public static final int idUpperE = 2131361848;

    public static final int idUpperF = 2131361849;

    public static final int idUpperG = 2131361850;

    public static final int idUpperH = 2131361863;

    public static final int idUpperI = 2131361865;

    public static final int idUpperJ = 2131361866;

    public static final int idUpperK = 2131361873;

    public static final int idUpperL = 2131361874;

    public static final int idUpperM = 2131361916;

    public static final int idUpperN = 2131361937;

    public static final int idUpperO = 2131362274;

    public static final int idUpperP = 2131362368;

    public static final int idUpperQ = 2131362609;

    public static final int idUpperR = 2131362667;

    public static final int idUpperS = 2131362668;

    public static final int idUpperT = 2131362761;

    public static final int idUpperU = 2131362773;

    public static final int idUpperV = 2131362927;

    public static final int idUpperW = 2131362928;

    public static final int idUpperX = 2131363308;

    public static final int idUpperY = 2131363310;

    public static final int idUpperZ = 2131363311;

    public static final int idLowerA = 2131361818;

    public static final int idLowerA0 = 2131363312;

    public static final int idLowerB = 2131361819;

    public static final int idLowerB0 = 2131363490;

    public static final int idLowerC = 2131361820;

    public static final int idLowerC0 = 2131363491;

    public static final int idLowerD = 2131361821;

    public static final int idLowerD0 = 2131363881;

    public static final int idLowerE = 2131361822;

    public static final int idLowerE0 = 2131363882;

    public static final int idLowerF = 2131361823;

    public static final int idLowerF0 = 2131363883;

    public static final int idLowerG = 2131361824;

    public static final int idLowerG0 = 2131363884;

    public static final int idLowerH = 2131361825;

    public static final int idLowerH0 = 2131363888;

    public static final int idLowerI = 2131361826;

    public static final int idLowerI0 = 2131363890;

    public static final int idLowerJ = 2131361827;

    public static final int idLowerJ0 = 2131363891;

    public static final int idLowerK = 2131361828;

    public static final int idLowerK0 = 2131363892;

    public static final int idLowerL = 2131361829;

    public static final int idLowerL0 = 2131363895;

    public static final int idLowerM = 2131361830;

    public static final int idLowerM0 = 2131363896;

    public static final int idLowerN = 2131361831;

    public static final int idLowerN0 = 2131363940;

    public static final int idLowerO = 2131361832;

    public static final int idLowerO0 = 2131363945;

    public static final int idLowerP = 2131361833;

    public static final int idLowerQ = 2131361834;

    public static final int idLowerR = 2131361835;

    public static final int idLowerS = 2131361836;

    public static final int idLowerT = 2131361837;

    public static final int idLowerU = 2131361838;

    public static final int idLowerV = 2131361839;

    public static final int idLowerW = 2131361840;

    public static final int idLowerX = 2131361841;

    public static final int idLowerY = 2131361842;

    public static final int idLowerZ = 2131361843;

    private Id() {
      // prevent class instantiation
    }
  }

  public static final class Layout2 {
    public static final int layoutA = 2131427404;

    private Layout2() {
      // prevent class instantiation
    }
  }

  /**
   * Raw resource identifiers; rawA stands alone, then rawB and rawC, rawD and rawE, and rawF and
   * rawG form three adjacent pairs.
   */
  public static final class Raw {
    public static final int rawA = 2131558490;

    public static final int rawB = 2131558891;

    public static final int rawC = 2131558892;

    public static final int rawD = 2131558899;

    public static final int rawE = 2131558900;

    public static final int rawF = 2131558904;

    public static final int rawG = 2131558905;

    private Raw() {
      // prevent class instantiation
    }
  }

  public static final class StringRes {
    public static final int stringResA = 2131953781;

    private StringRes() {
      // prevent class instantiation
    }
  }

  /**
   * Style identifiers; styleA and styleB are adjacent, as are styleF and styleG, while styleC,
   * styleD and styleE are spaced apart.
   */
  public static final class Style {
    public static final int styleA = 2132017864;

    public static final int styleB = 2132017865;

    public static final int styleC = 2132017867;

    public static final int styleD = 2132017870;

    public static final int styleE = 2132017872;

    public static final int styleF = 2132018255;

    public static final int styleG = 2132018256;

    private Style() {
      // prevent class instantiation
    }
  }

  /**
   * Unlike the other holders, this mixes int arrays with small int constants. The ints form five
   * runs that each restart at zero (0–11, 0–1, 0–4, 0–6, 0–9), with 12, 2, 5, 7 and 10 members.
   * Those counts equal the lengths of styleableArrayZ, styleableArrayM, styleableArrayA,
   * styleableArrayG and styleableArrayO, so a run value used as a position in the array of equal
   * length stays in bounds.
   */
  public static final class Styleable {
    public static final int styleableA = 0;

    public static final int styleableB = 1;

    public static final int styleableC = 2;

    public static final int styleableD = 3;

    public static final int styleableE = 4;

    public static final int styleableF = 5;

    public static final int styleableG = 6;

    public static final int styleableH = 7;

    public static final int styleableI = 8;

    public static final int styleableJ = 9;

    public static final int styleableK = 10;

    public static final int styleableL = 11;

    /**
     * Five ascending entries; the fourth, 2130968632, equals Attr.attrA, and the last matches no
     * Attr field. Array fields are not compile-time constants, so code reads this one shared array
     * at run time.
     */
    public static final int[] styleableArrayA = {
        16843173, 16843551, 16844359, 2130968632, 2130969351
    };

    /**
     * Seven ascending entries: Attr.attrC through Attr.attrH in order, then 2130969196, one past
     * attrH, which no Attr field holds.
     */
    public static final int[] styleableArrayG = {
        2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196
    };

    /**
     * Ten ascending entries; the last five equal Attr.attrB, attrI, attrJ, attrK and attrL, in
     * that order.
     */
    public static final int[] styleableArrayO = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 
        2130969208, 2130970138
    };

    /**
     * styleableN and styleableO form a run of two, 0 and 1, which restarts the count after
     * styleableL reached 11.
     */
    public static final int styleableN = 0;

    public static final int styleableO = 1;

    /**
     * Two ascending entries, the shortest array here, so only positions 0 and 1 are valid in it.
     */
    public static final int[] styleableArrayM = {
        16843173, 16844052
    };

    /**
     * styleableB2 to styleableF2 restart at zero and run to 4, giving five positions.
     */
    public static final int styleableB2 = 0;

    public static final int styleableC2 = 1;

    public static final int styleableD2 = 2;

    public static final int styleableE2 = 3;

    public static final int styleableF2 = 4;

    /**
     * Twelve ascending entries, the longest array here, with valid positions 0 to 11.
     */
    public static final int[] styleableArrayZ = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 
        16844049, 16844050, 16844051
    };

    /**
     * styleableH2 to styleableN2 run from 0 to 6, giving seven positions.
     */
    public static final int styleableH2 = 0;

    public static final int styleableI2 = 1;

    public static final int styleableJ2 = 2;

    public static final int styleableK2 = 3;

    public static final int styleableL2 = 4;

    public static final int styleableM2 = 5;

    public static final int styleableN2 = 6;

    /**
     * styleableP to styleableY run from 0 to 9, giving ten positions.
     */
    public static final int styleableP = 0;

    public static final int styleableQ = 1;

    public static final int styleableR = 2;

    public static final int styleableS = 3;

    public static final int styleableT = 4;

    public static final int styleableU = 5;

    public static final int styleableV = 6;

    public static final int styleableW = 7;

    public static final int styleableX = 8;

    public static final int styleableY = 9;

    private Styleable() {
      // prevent class instantiation
    }
  }
}
