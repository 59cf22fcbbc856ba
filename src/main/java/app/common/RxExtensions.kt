package app.common

/**
 * Both overloads apply the same scheduler pair, so completable and single chains behave alike.
 */
fun ki.b_2.applySchedulers(): ki.b_2 =
        this.l(wj.a_2.c())
                .g(mi.a_2.a())

fun <T> ki.v_2<T>.applySchedulers(): ki.v_2<T> =
        this.o(wj.a_2.c())
                .k(mi.a_2.a())
