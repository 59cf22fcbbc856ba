package components;

import android.content.Context;

import di.Component;
import di.ComponentContainer;
import di.Dependency;

/**
 * To create component definitions, use the {@link #createComponent(String, String)} or
 * {@link #createComponentWithContext(String, ContextExtractor)} methods defined here.
 */
public class LibraryComponents {

  /**
   * Adds a fixed name and version to the LibraryInfo set.
   */
  public static Component<?> createComponent(String libraryName, String version) {
    return Component.intoSet(LibraryInfo.create(libraryName, version), LibraryInfo.class);
  }

  /**
   * The version is read from the Context when the component is built, so the container must
   * provide a Context.
   */
  public static Component<?> createComponentWithContext(
          String libraryName, ContextExtractor<Context> versionExtractor) {
    return Component.intoSetBuilder(LibraryInfo.class)
            .add(Dependency.required(Context.class))
            .factory(container -> buildWithContext(libraryName, versionExtractor, container))
            .build();
  }

  /**
   * The extractor is used raw and receives the container's Context.
   */
  private static LibraryInfo buildWithContext(
          String libraryName, ContextExtractor versionExtractor, ComponentContainer container) {
    return LibraryInfo.create(libraryName, versionExtractor.extract(container.get(Context.class)));
  }

  /** An interface that can be used to extract the version from a context. */
  public interface ContextExtractor<T> {
    /** Returns the version */
    String extract(T version);
  }

}
