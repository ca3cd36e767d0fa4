/*
 * Holds int constants grouped by kind into nested holder classes: attribute, color, dimension,
 * drawable, layout, menu, style, theme and view IDs, plus a Styleable class of ID arrays and index
 * constants. The outer class and every nested class have a private constructor and only static
 * fields, so none is ever instantiated. The int fields are compile-time constants, so Java copies
 * their values into the code that reads them, and any code that uses a changed value must be
 * recompiled.
 */
package app.res4;

public final class ResourceIds {

   private ResourceIds() {
   }

   /**
    * Twelve attribute IDs, a through l, in ascending order. Each value also appears literally in
    * one of the Styleable arrays, so changing one here leaves that array entry unchanged.
    */
   public static final class AttrIds {
      public static final int a = 2130968632;
      public static final int b = 2130969185;
      public static final int c = 2130969190;
      public static final int d = 2130969191;
      public static final int e = 2130969192;
      public static final int f = 2130969193;
      public static final int g = 2130969194;
      public static final int h = 2130969195;
      public static final int i = 2130969199;
      public static final int j = 2130969207;
      public static final int k = 2130969208;
      public static final int l = 2130970138;

      private AttrIds() {
      }
   }

   /**
    * Four color IDs in ascending order; none of them appears in the Styleable arrays.
    */
   public static final class ColorIds {
      public static final int a = 2131100529;
      public static final int b = 2131100530;
      public static final int c = 2131100545;
      public static final int d = 2131100589;

      private ColorIds() {
      }
   }

   /**
    * Twenty-two dimension IDs in two consecutive runs, a through g and then h through v, each step
    * adding one.
    */
   public static final class DimenIds {
      public static final int a = 2131165339;
      public static final int b = 2131165340;
      public static final int c = 2131165341;
      public static final int d = 2131165342;
      public static final int e = 2131165343;
      public static final int f = 2131165344;
      public static final int g = 2131165345;
      public static final int h = 2131166223;
      public static final int i = 2131166224;
      public static final int j = 2131166225;
      public static final int k = 2131166226;
      public static final int l = 2131166227;
      public static final int m = 2131166228;
      public static final int n = 2131166229;
      public static final int o = 2131166230;
      public static final int p = 2131166231;
      public static final int q = 2131166232;
      public static final int r = 2131166233;
      public static final int s = 2131166234;
      public static final int t = 2131166235;
      public static final int u = 2131166236;
      public static final int v = 2131166237;

      private DimenIds() {
      }
   }

   /**
    * Twelve drawable IDs that count up by one, except for a gap of one value between h and i.
    */
   public static final class DrawableIds {
      public static final int a = 2131231418;
      public static final int b = 2131231419;
      public static final int c = 2131231420;
      public static final int d = 2131231421;
      public static final int e = 2131231422;
      public static final int f = 2131231423;
      public static final int g = 2131231424;
      public static final int h = 2131231425;
      public static final int i = 2131231427;
      public static final int j = 2131231428;
      public static final int k = 2131231429;
      public static final int l = 2131231430;

      private DrawableIds() {
      }
   }

   /**
    * The only layout ID in this class.
    */
   public static final class LayoutIds {
      public static final int a = 2131427404;

      private LayoutIds() {
      }
   }

   /**
    * Seven menu IDs in ascending order.
    */
   public static final class MenuIds {
      public static final int a = 2131558490;
      public static final int b = 2131558891;
      public static final int c = 2131558892;
      public static final int d = 2131558899;
      public static final int e = 2131558900;
      public static final int f = 2131558904;
      public static final int g = 2131558905;

      private MenuIds() {
      }
   }

   /**
    * The only style ID in this class.
    */
   public static final class StyleIds {
      public static final int a = 2131953781;

      private StyleIds() {
      }
   }

   /**
    * Seven theme IDs in ascending order, clustered as a through e and f through g.
    */
   public static final class ThemeIds {
      public static final int a = 2132017864;
      public static final int b = 2132017865;
      public static final int c = 2132017867;
      public static final int d = 2132017870;
      public static final int e = 2132017872;
      public static final int f = 2132018255;
      public static final int g = 2132018256;

      private ThemeIds() {
      }
   }

   /**
    * Each int array lists attribute IDs, and a run of int constants gives the zero-based position
    * of each entry. An index must stay below its array's length and match the entry's order, so
    * reordering or resizing an array means renumbering its indices.
    */
   public static final class Styleable {
      /**
       * A through L run from 0 to 11, one for each of the twelve entries of z, the last array in
       * this class.
       */
      public static final int A = 0;
      public static final int B = 1;
      public static final int C = 2;
      public static final int D = 3;
      public static final int E = 4;
      public static final int F = 5;
      public static final int G = 6;
      public static final int H = 7;
      public static final int I = 8;
      public static final int J = 9;
      public static final int K = 10;
      public static final int L = 11;
      /**
       * A two-entry array whose positions 0 and 1 are given by N and O.
       */
      public static final int[] M = new int[]{16843173, 16844052};
      public static final int N = 0;
      public static final int O = 1;
      /**
       * Five entries indexed by b through f; e, position 3, selects the value that also equals
       * AttrIds.a.
       */
      public static final int[] a = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969351};
      public static final int b = 0;
      public static final int c = 1;
      public static final int d = 2;
      public static final int e = 3;
      public static final int f = 4;
      /**
       * Seven entries indexed by h through n. The first six equal AttrIds c through h, and the
       * seventh has no AttrIds constant.
       */
      public static final int[] g = new int[]{2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
      public static final int h = 0;
      public static final int i = 1;
      public static final int j = 2;
      public static final int k = 3;
      public static final int l = 4;
      public static final int m = 5;
      public static final int n = 6;
      /**
       * Ten entries indexed by p through y. Positions 5 to 9 hold the values of AttrIds b, i, j, k
       * and l, so u, which is 5, selects AttrIds.b's value.
       */
      public static final int[] o = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};
      public static final int p = 0;
      public static final int q = 1;
      public static final int r = 2;
      public static final int s = 3;
      public static final int t = 4;
      public static final int u = 5;
      public static final int v = 6;
      public static final int w = 7;
      public static final int x = 8;
      public static final int y = 9;
      /**
       * Twelve entries, none of which matches any AttrIds constant.
       */
      public static final int[] z = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

      private Styleable() {
      }
   }

   /**
    * View IDs whose values rise in name order from a to z, then A to Z, then a0 to o0. The values
    * a through G form one consecutive run, and after it the values climb with gaps.
    */
   public static final class ViewIds {
      public static final int A = 2131361844;
      public static final int B = 2131361845;
      public static final int C = 2131361846;
      public static final int D = 2131361847;
      public static final int E = 2131361848;
      public static final int F = 2131361849;
      public static final int G = 2131361850;
      public static final int H = 2131361863;
      public static final int I = 2131361865;
      public static final int J = 2131361866;
      public static final int K = 2131361873;
      public static final int L = 2131361874;
      public static final int M = 2131361916;
      public static final int N = 2131361937;
      public static final int O = 2131362274;
      public static final int P = 2131362368;
      public static final int Q = 2131362609;
      public static final int R = 2131362667;
      public static final int S = 2131362668;
      public static final int T = 2131362761;
      public static final int U = 2131362773;
      public static final int V = 2131362927;
      public static final int W = 2131362928;
      public static final int X = 2131363308;
      public static final int Y = 2131363310;
      public static final int Z = 2131363311;
      public static final int a = 2131361818;
      public static final int a0 = 2131363312;
      public static final int b = 2131361819;
      public static final int b0 = 2131363490;
      public static final int c = 2131361820;
      public static final int c0 = 2131363491;
      public static final int d = 2131361821;
      public static final int d0 = 2131363881;
      public static final int e = 2131361822;
      public static final int e0 = 2131363882;
      public static final int f = 2131361823;
      public static final int f0 = 2131363883;
      public static final int g = 2131361824;
      public static final int g0 = 2131363884;
      public static final int h = 2131361825;
      public static final int h0 = 2131363888;
      public static final int i = 2131361826;
      public static final int i0 = 2131363890;
      public static final int j = 2131361827;
      public static final int j0 = 2131363891;
      public static final int k = 2131361828;
      public static final int k0 = 2131363892;
      public static final int l = 2131361829;
      public static final int l0 = 2131363895;
      public static final int m = 2131361830;
      public static final int m0 = 2131363896;
      public static final int n = 2131361831;
      public static final int n0 = 2131363940;
      public static final int o = 2131361832;
      public static final int o0 = 2131363945;
      public static final int p = 2131361833;
      public static final int q = 2131361834;
      public static final int r = 2131361835;
      public static final int s = 2131361836;
      public static final int t = 2131361837;
      public static final int u = 2131361838;
      public static final int v = 2131361839;
      public static final int w = 2131361840;
      public static final int x = 2131361841;
      public static final int y = 2131361842;
      public static final int z = 2131361843;

      private ViewIds() {
      }
   }
}
