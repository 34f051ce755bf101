/*
 * Fixed set of series values, with UNKNOWN_SERIES first; declaration order sets each ordinal, so
 * inserting a constant shifts the ones after it.
 */
package app.control;

public enum TvSeries {

    UNKNOWN_SERIES,

    A_SERIES,

    B_SERIES,

    C_SERIES,

    D_SERIES,

    E_SERIES,

    F_SERIES,

    H_SERIES,

    J_SERIES,

    K_SERIES,

    M_SERIES,

    Q_SERIES,

    N_SERIES,

    T_SERIES;
}
