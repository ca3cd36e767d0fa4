package app.res2;

public final class R {

    private R() {
    }

    public static final class Colors {
        public static final int COLOR_A = 0x7f110000;
        public static final int COLOR_B = 0x7f110001;

        private Colors() {
        }
    }

    public static final class Strings {
        public static final int STRING_UPPER_A = 0x7f1300de;
        public static final int STRING_UPPER_B = 0x7f1300df;
        public static final int STRING_UPPER_C = 0x7f1300e0;
        public static final int STRING_UPPER_D = 0x7f1300e1;
        public static final int STRING_UPPER_E = 0x7f1300e2;
        public static final int STRING_UPPER_F = 0x7f1300e3;
        public static final int STRING_UPPER_G = 0x7f1300e4;
        public static final int STRING_UPPER_H = 0x7f1300e5;
        public static final int STRING_UPPER_I = 0x7f1300e6;
        public static final int STRING_UPPER_J = 0x7f1300e7;
        public static final int STRING_UPPER_K = 0x7f1300e8;
        public static final int STRING_UPPER_L = 0x7f1300e9;
        public static final int STRING_UPPER_M = 0x7f1300ea;
        public static final int STRING_UPPER_N = 0x7f1300eb;
        public static final int STRING_UPPER_O = 0x7f1300ec;
        public static final int STRING_UPPER_P = 0x7f1300ed;
        public static final int STRING_UPPER_Q = 0x7f1300ee;
        public static final int STRING_UPPER_R = 0x7f1300ef;
        public static final int STRING_UPPER_S = 0x7f1300f0;
        public static final int STRING_UPPER_T = 0x7f1300f1;
        public static final int STRING_UPPER_U = 0x7f1300f2;
        public static final int STRING_UPPER_V = 0x7f1300f3;
        public static final int STRING_UPPER_W = 0x7f1300f4;
        public static final int STRING_UPPER_X = 0x7f1300f5;
        public static final int STRING_UPPER_Y = 0x7f1300f6;
        public static final int STRING_UPPER_Z = 0x7f1300f7;
        public static final int STRING_LOWER_A = 0x7f130038;
        public static final int STRING_LOWER_A_ZERO = 0x7f1300f8;
        public static final int STRING_LOWER_B = 0x7f130039;
        public static final int STRING_LOWER_B_ZERO = 0x7f1300f9;
        public static final int STRING_LOWER_C = 0x7f13003a;
        public static final int STRING_LOWER_C_ZERO = 0x7f1300fe;
        public static final int STRING_LOWER_D = 0x7f13003b;
        public static final int STRING_LOWER_D_ZERO = 0x7f130100;
        public static final int STRING_LOWER_E = 0x7f1300c7;
        public static final int STRING_LOWER_E_ZERO = 0x7f130101;
        public static final int STRING_LOWER_F = 0x7f1300c8;
        public static final int STRING_LOWER_F_ZERO = 0x7f130102;
        public static final int STRING_LOWER_G = 0x7f1300c9;
        public static final int STRING_LOWER_G_ZERO = 0x7f130103;
        public static final int STRING_LOWER_H = 0x7f1300ca;
        public static final int STRING_LOWER_H_ZERO = 0x7f130104;
        public static final int STRING_LOWER_I = 0x7f1300cb;
        public static final int STRING_LOWER_I_ZERO = 0x7f130105;
        public static final int STRING_LOWER_J = 0x7f1300cc;
        public static final int STRING_LOWER_J_ZERO = 0x7f1302a8;
        public static final int STRING_LOWER_K = 0x7f1300cd;
        public static final int STRING_LOWER_K_ZERO = 0x7f1304d2;
        public static final int STRING_LOWER_L = 0x7f1300ce;
        public static final int STRING_LOWER_L_ZERO = 0x7f1304d3;
        public static final int STRING_LOWER_M = 0x7f1300cf;
        public static final int STRING_LOWER_M_ZERO = 0x7f1304d4;
        public static final int STRING_LOWER_N = 0x7f1300d0;
        public static final int STRING_LOWER_N_ZERO = 0x7f1304d5;
        public static final int STRING_LOWER_O = 0x7f1300d2;
        public static final int STRING_LOWER_O_ZERO = 0x7f1304d6;
        public static final int STRING_LOWER_P = 0x7f1300d3;
        public static final int STRING_LOWER_P_ZERO = 0x7f130808;
        public static final int STRING_LOWER_Q = 0x7f1300d4;
        public static final int STRING_LOWER_Q_ZERO = 0x7f130809;
        public static final int STRING_LOWER_R = 0x7f1300d5;
        public static final int STRING_LOWER_R_ZERO = 0x7f13080b;
        public static final int STRING_LOWER_S = 0x7f1300d6;
        public static final int STRING_LOWER_S_ZERO = 0x7f13080c;
        public static final int STRING_LOWER_T = 0x7f1300d7;
        public static final int STRING_LOWER_T_ZERO = 0x7f13080d;
        public static final int STRING_LOWER_U = 0x7f1300d8;
        public static final int STRING_LOWER_V = 0x7f1300d9;
        public static final int STRING_LOWER_W = 0x7f1300da;
        public static final int STRING_LOWER_X = 0x7f1300db;
        public static final int STRING_LOWER_Y = 0x7f1300dc;
        public static final int STRING_LOWER_Z = 0x7f1300dd;

        private Strings() {
        }
    }
}
