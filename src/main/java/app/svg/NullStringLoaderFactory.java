/*
 * Holds one shared instance, which SvgGlideModule registers for String to String; its b method
 * returns v_2.c() and ignores the r_2 passed in.
 */
package app.svg;

import t1.n_2;
import t1.o_2;
import t1.r_2;
import t1.v_2;

class NullStringLoaderFactory implements o_2<String, String> {
    private static final NullStringLoaderFactory INSTANCE = new NullStringLoaderFactory();

    public static NullStringLoaderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public n_2<String, String> b(r_2 multiFactory) {
        return v_2.c();
    }
}
