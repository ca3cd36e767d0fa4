/*
 * Groups fixed int constants into nested holder classes, each made non-instantiable by a private
 * constructor, so callers use them only as static fields. Most holders are flat lists of values.
 * Styleable is the one with inner structure: its arrays contain values that repeat Attr constants,
 * and its index constants are positions in those arrays, restarting at 0 for each array. The int
 * constants are compile-time constants that other classes may inline, so changing a value needs
 * those classes rebuilt.
 */
package app.res;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; only its static members can be used.
 */
public final class AppResources {

	private AppResources() {
		// Private constructor to prevent direct instantiation
	}

	/**
	 * Every value here also appears in a Styleable array: ATTR_1 in STYLEABLE_ARRAY_1, ATTR_3 to
	 * ATTR_8 in STYLEABLE_ARRAY_2, and ATTR_2 and ATTR_9 to ATTR_12 in STYLEABLE_ARRAY_3. Changing
	 * one without the matching array element puts the two out of step.
	 */
	public static final class Attr {
		public static final int ATTR_1 = 2130968632;
		public static final int ATTR_2 = 2130969185;
		public static final int ATTR_3 = 2130969190;
		public static final int ATTR_4 = 2130969191;
		public static final int ATTR_5 = 2130969192;
		public static final int ATTR_6 = 2130969193;
		public static final int ATTR_7 = 2130969194;
		public static final int ATTR_8 = 2130969195;
		public static final int ATTR_9 = 2130969199;
		public static final int ATTR_10 = 2130969207;
		public static final int ATTR_11 = 2130969208;
		public static final int ATTR_12 = 2130970138;

		private Attr() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * COLOR_1 and COLOR_2 are adjacent values and the other two stand apart, so no constant can be
	 * derived from another.
	 */
	public static final class Color2 {
		public static final int COLOR_1 = 2131100529;
		public static final int COLOR_2 = 2131100530;
		public static final int COLOR_3 = 2131100545;
		public static final int COLOR_4 = 2131100589;

		private Color2() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * Holds two runs of consecutive values. DIMEN_1 to DIMEN_7 step by one from 2131165339, and
	 * DIMEN_8 to DIMEN_22 step by one from 2131166223; for example, DIMEN_10 is 2131166223 + 2.
	 */
	public static final class Dimen {
		public static final int DIMEN_1 = 2131165339;
		public static final int DIMEN_2 = 2131165340;
		public static final int DIMEN_3 = 2131165341;
		public static final int DIMEN_4 = 2131165342;
		public static final int DIMEN_5 = 2131165343;
		public static final int DIMEN_6 = 2131165344;
		public static final int DIMEN_7 = 2131165345;
		public static final int DIMEN_8 = 2131166223;
		public static final int DIMEN_9 = 2131166224;
		public static final int DIMEN_10 = 2131166225;
		public static final int DIMEN_11 = 2131166226;
		public static final int DIMEN_12 = 2131166227;
		public static final int DIMEN_13 = 2131166228;
		public static final int DIMEN_14 = 2131166229;
		public static final int DIMEN_15 = 2131166230;
		public static final int DIMEN_16 = 2131166231;
		public static final int DIMEN_17 = 2131166232;
		public static final int DIMEN_18 = 2131166233;
		public static final int DIMEN_19 = 2131166234;
		public static final int DIMEN_20 = 2131166235;
		public static final int DIMEN_21 = 2131166236;
		public static final int DIMEN_22 = 2131166237;

		private Dimen() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * DRAWABLE_1 to DRAWABLE_8 run consecutively, then 2131231426 is skipped, so DRAWABLE_9 is
	 * 2131231427. An offset from DRAWABLE_1 therefore does not give every constant.
	 */
	public static final class Drawable2 {
		public static final int DRAWABLE_1 = 2131231418;
		public static final int DRAWABLE_2 = 2131231419;
		public static final int DRAWABLE_3 = 2131231420;
		public static final int DRAWABLE_4 = 2131231421;
		public static final int DRAWABLE_5 = 2131231422;
		public static final int DRAWABLE_6 = 2131231423;
		public static final int DRAWABLE_7 = 2131231424;
		public static final int DRAWABLE_8 = 2131231425;
		public static final int DRAWABLE_9 = 2131231427;
		public static final int DRAWABLE_10 = 2131231428;
		public static final int DRAWABLE_11 = 2131231429;
		public static final int DRAWABLE_12 = 2131231430;

		private Drawable2() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * The values rise in declaration order but with gaps; for example, ID_1 is 2131361863 and ID_2
	 * is 2131361865. A constant's position in the list does not give its value.
	 */
	public static final class Id {
		public static final int ID_1 = 2131361863;
		public static final int ID_2 = 2131361865;
		public static final int ID_3 = 2131361866;
		public static final int ID_4 = 2131361873;
		public static final int ID_5 = 2131361874;
		public static final int ID_6 = 2131361916;
		public static final int ID_7 = 2131361937;
		public static final int ID_8 = 2131362274;
		public static final int ID_9 = 2131362609;
		public static final int ID_10 = 2131362667;
		public static final int ID_11 = 2131362668;
		public static final int ID_12 = 2131362761;
		public static final int ID_13 = 2131362773;
		public static final int ID_14 = 2131362927;
		public static final int ID_15 = 2131362928;
		public static final int ID_16 = 2131363308;
		public static final int ID_17 = 2131363310;
		public static final int ID_18 = 2131363311;
		public static final int ID_19 = 2131363312;
		public static final int ID_20 = 2131363490;
		public static final int ID_21 = 2131363491;
		public static final int ID_22 = 2131363890;
		public static final int ID_23 = 2131363891;
		public static final int ID_24 = 2131363892;
		public static final int ID_25 = 2131363895;
		public static final int ID_26 = 2131363896;
		public static final int ID_27 = 2131363940;
		public static final int ID_28 = 2131363945;

		private Id() {
			// Private constructor to prevent direct instantiation
		}
	}

	public static final class Layout2 {
		public static final int LAYOUT_1 = 2131427404;

		private Layout2() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * Inside AppResources this nested class hides java.lang.Integer, so code added in this file
	 * that means the standard class must write java.lang.Integer in full.
	 */
	public static final class Integer {
		public static final int INTEGER_1 = 2131558891;
		public static final int INTEGER_2 = 2131558892;
		public static final int INTEGER_3 = 2131558899;
		public static final int INTEGER_4 = 2131558900;
		public static final int INTEGER_5 = 2131558904;
		public static final int INTEGER_6 = 2131558905;

		private Integer() {
			// Private constructor to prevent direct instantiation
		}
	}

	public static final class Style {
		public static final int STYLE_1 = 2131953781;

		private Style() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * This likewise hides java.lang.String within AppResources: a field or parameter typed String
	 * and declared here would refer to this holder class, not to text.
	 */
	public static final class String {
		public static final int STRING_1 = 2132017864;
		public static final int STRING_2 = 2132017865;
		public static final int STRING_3 = 2132017867;
		public static final int STRING_4 = 2132017870;
		public static final int STRING_5 = 2132017872;
		public static final int STRING_6 = 2132018255;
		public static final int STRING_7 = 2132018256;

		private String() {
			// Private constructor to prevent direct instantiation
		}
	}

	/**
	 * The index constants form five groups that each restart at 0, and each group's size equals
	 * exactly one array's length. An index is meant for its own array; used with another array it
	 * picks the wrong element or throws ArrayIndexOutOfBoundsException.
	 */
	public static final class Styleable {
		/**
		 * Indexes 0 to 11, twelve values, which is the length of STYLEABLE_ARRAY_4.
		 */
		public static final int STYLEABLE_INDEX_1 = 0;
		public static final int STYLEABLE_INDEX_2 = 1;
		public static final int STYLEABLE_INDEX_3 = 2;
		public static final int STYLEABLE_INDEX_4 = 3;
		public static final int STYLEABLE_INDEX_5 = 4;
		public static final int STYLEABLE_INDEX_6 = 5;
		public static final int STYLEABLE_INDEX_7 = 6;
		public static final int STYLEABLE_INDEX_8 = 7;
		public static final int STYLEABLE_INDEX_9 = 8;
		public static final int STYLEABLE_INDEX_10 = 9;
		public static final int STYLEABLE_INDEX_11 = 10;
		public static final int STYLEABLE_INDEX_12 = 11;
		/**
		 * Restarts at 0 with two values, which is the length of STYLEABLE_ARRAY_5.
		 */
		public static final int STYLEABLE_INDEX_13 = 0;
		public static final int STYLEABLE_INDEX_14 = 1;
		/**
		 * Five values, 0 to 4, which is the length of STYLEABLE_ARRAY_1.
		 */
		public static final int STYLEABLE_INDEX_15 = 0;
		public static final int STYLEABLE_INDEX_16 = 1;
		public static final int STYLEABLE_INDEX_17 = 2;
		public static final int STYLEABLE_INDEX_18 = 3;
		public static final int STYLEABLE_INDEX_19 = 4;
		/**
		 * Seven values, 0 to 6, which is the length of STYLEABLE_ARRAY_2. For example,
		 * STYLEABLE_INDEX_22 is 2, and element 2 of that array is 2130969192, the value of ATTR_5.
		 */
		public static final int STYLEABLE_INDEX_20 = 0;
		public static final int STYLEABLE_INDEX_21 = 1;
		public static final int STYLEABLE_INDEX_22 = 2;
		public static final int STYLEABLE_INDEX_23 = 3;
		public static final int STYLEABLE_INDEX_24 = 4;
		public static final int STYLEABLE_INDEX_25 = 5;
		public static final int STYLEABLE_INDEX_26 = 6;
		/**
		 * Ten values, 0 to 9, which is the length of STYLEABLE_ARRAY_3. STYLEABLE_INDEX_36 is 9
		 * and picks the last element, 2130970138, which equals ATTR_12.
		 */
		public static final int STYLEABLE_INDEX_27 = 0;
		public static final int STYLEABLE_INDEX_28 = 1;
		public static final int STYLEABLE_INDEX_29 = 2;
		public static final int STYLEABLE_INDEX_30 = 3;
		public static final int STYLEABLE_INDEX_31 = 4;
		public static final int STYLEABLE_INDEX_32 = 5;
		public static final int STYLEABLE_INDEX_33 = 6;
		public static final int STYLEABLE_INDEX_34 = 7;
		public static final int STYLEABLE_INDEX_35 = 8;
		public static final int STYLEABLE_INDEX_36 = 9;

		private Styleable() {
			// Private constructor to prevent direct instantiation
		}

		/**
		 * Five elements; position 3 holds 2130968632, which equals ATTR_1. Like every array here,
		 * its values are in ascending order.
		 */
		public static final int[] STYLEABLE_ARRAY_1 = {
				16843173, 16843551, 16844359, 2130968632, 2130969351
		};
		/**
		 * Seven elements; the first six equal ATTR_3 to ATTR_8 in order, and the last, 2130969196,
		 * has no matching Attr constant.
		 */
		public static final int[] STYLEABLE_ARRAY_2 = {
				2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196
		};
		/**
		 * Ten elements; positions 5 to 9 hold ATTR_2, ATTR_9, ATTR_10, ATTR_11 and ATTR_12.
		 */
		public static final int[] STYLEABLE_ARRAY_3 = {
				16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138
		};
		/**
		 * Twelve elements, none of which is an Attr constant.
		 */
		public static final int[] STYLEABLE_ARRAY_4 = {
				16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
		};
		/**
		 * Two elements; the first repeats the first value of STYLEABLE_ARRAY_1.
		 */
		public static final int[] STYLEABLE_ARRAY_5 = {
				16843173, 16844052
		};
	}
}
