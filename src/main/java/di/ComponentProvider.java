/*
 * Declares one accessor through which callers obtain a User instance.
 */
package di;

import entities.User;

public interface ComponentProvider {
    User getComponent();
}
