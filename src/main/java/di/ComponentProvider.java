package di;

import user.User;

/**
 * This interface has a single method, so a lambda can implement it.
 */
public interface ComponentProvider {
    User getComponent();
}
