package components;

public final class KotlinVersionProvider {

  /**
   * Returns the current version in string form.
   *
   * <p>If the version cannot be found, <code>null</code> is returned.
   */
  public static String getVersion() {
    // If the runtime class is absent, the error yields null.
    try {
      return runtime.LanguageVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }

}
