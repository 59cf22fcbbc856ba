/*
 * Stores a Context in the context field of an existing RsaCipher.
 */
package app.common;

import android.content.Context;

public final class ContextInjector {
  public static void injectContext(RsaCipher rsaCipher, Context aContext) {
    rsaCipher.context = aContext;
  }
}
