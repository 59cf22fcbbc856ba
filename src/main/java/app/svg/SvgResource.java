/*
 * Wraps a k2.c_2 object together with a width, height and size chosen by the caller, exposing the
 * object through get(), the size through c() and its class through d().
 */
package app.svg;

import java.io.IOException;

import p1.v_2;

public final class SvgResource implements v_2<k2.c_2> {

    private final int width;
    private final int height;
    private final int size;
    private final k2.c_2 svg;

    public SvgResource(k2.c_2 svg, int width, int height, int size) throws IOException {
        // t6.c_2.b is the only call here that can throw the declared IOException, and it runs
        // before any field is set.
        t6.c_2.b(svg);
        this.svg = svg;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    @Override
    public k2.c_2 get() {
        return svg;
    }

    /**
     * Returns the size given to the constructor unchanged; nothing is measured from the svg.
     */
    @Override
    public int c() {
        return size;
    }

    @Override
    public Class<k2.c_2> d() {
        return k2.c_2.class;
    }

    @Override
    public void b() {

    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Prints only the three numbers; the wrapped svg is left out.
        return "SvgResource{" +
                "width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }
}
