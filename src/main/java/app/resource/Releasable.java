/*
 * Declares one no-argument method, dispose, whose behaviour each implementer defines.
 */
package app.resource;

public interface Releasable {
    void dispose();
}
