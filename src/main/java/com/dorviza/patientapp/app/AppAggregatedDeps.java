/*
 * Holds no code of its own and exists only to carry the annotation below, which lists class
 * literals from the T7, Q7 and H7 packages.
 */
package com.dorviza.patientapp.app;

import J7.a_2;

import T7.A_2;
import T7.B_2;
import T7.C_2;
import T7.D_2;
import T7.E_2;
import T7.F_2;
import T7.G_2;
import T7.H_2;
import T7.I_2;
import T7.J_2;
import T7.K_2;
import T7.L_2;
import T7.M_2;
import T7.N_2;
import T7.O_2;
import T7.P_2;
import T7.Q_2;
import T7.S_2;
import T7.T_2;
import T7.U_2;
import T7.V_2;
import T7.W_2;
import T7.X_2;
import T7.Y_2;
import T7.Z_2;
import T7.a0_2;
import T7.b0_2;
import T7.b_2;
import T7.c0_2;
import T7.c_2;
import T7.d0_2;
import T7.e0_2;
import T7.f0_2;
import T7.g0_2;
import T7.h0_2;
import T7.i0_2;
import T7.j0_2;
import T7.j_2;
import T7.k0_2;
import T7.k_2;
import T7.l0_2;
import T7.l_2;
import T7.m0_2;
import T7.m_2;
import T7.n0_2;
import T7.n_2;
import T7.o0_2;
import T7.o_2;
import T7.p0_2;
import T7.p_2;
import T7.q0_2;
import T7.q_2;
import T7.r0_2;
import T7.r_2;
import T7.s0_2;
import T7.s_2;
import T7.t0_2;
import T7.t_2;
import T7.u0_2;
import T7.u_2;
import T7.v_2;
import T7.w_2;
import T7.x_2;
import T7.y_2;
import T7.z_2;

/**
 * Class literals are grouped into aggregatedDeps (T7 classes), defineComponentDeps (Q7 classes)
 * and rootDeps (one H7 class). T7.a_2 must be written fully qualified because the simple name a_2
 * already refers to the imported J7 annotation; the other qualified T7 and Q7 names are those not
 * imported above.
 */
@a_2(aggregatedDeps = {T7.a_2.class, b_2.class, c_2.class, T7.d_2.class, T7.e_2.class, T7.f_2.class, T7.g_2.class,
    T7.h_2.class, T7.i_2.class, j_2.class, k_2.class, l_2.class, m_2.class, n_2.class, o_2.class, p_2.class,
    q_2.class, r_2.class, s_2.class, t_2.class, u_2.class, v_2.class, w_2.class, x_2.class, y_2.class, z_2.class,
    A_2.class, B_2.class, C_2.class, D_2.class, E_2.class, F_2.class, G_2.class, H_2.class, I_2.class, J_2.class,
    K_2.class, L_2.class, M_2.class, N_2.class, O_2.class, P_2.class, Q_2.class, S_2.class, T_2.class, U_2.class,
    V_2.class, W_2.class, X_2.class, Y_2.class, Z_2.class, a0_2.class, b0_2.class, c0_2.class, d0_2.class,
    e0_2.class, f0_2.class, g0_2.class, h0_2.class, i0_2.class, j0_2.class, k0_2.class, l0_2.class, m0_2.class,
    n0_2.class, o0_2.class, p0_2.class, q0_2.class, r0_2.class, s0_2.class, t0_2.class, u0_2.class}, defineComponentDeps = {Q7.a_2.class,
    Q7.b_2.class, Q7.c_2.class, Q7.d_2.class, Q7.e_2.class, Q7.f_2.class, Q7.g_2.class, Q7.h_2.class, Q7.i_2.class,
    Q7.j_2.class, Q7.k_2.class, Q7.l_2.class, Q7.m_2.class, Q7.n_2.class, Q7.o_2.class}, rootDeps = H7.a_2.class)
public final class AppAggregatedDeps {

}
