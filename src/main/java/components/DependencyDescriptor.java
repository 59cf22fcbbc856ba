/*
 * Builds a one-line description of library versions. component() declares a dependency on the set
 * of LibraryInfo entries, and its factory passes them, together with the DependencyRegistry
 * singleton, to the constructor. The container's set is joined once at construction, while the
 * registry's libraries are read and joined again on each describe() call.
 */
package components;

import di.Component;
import di.ComponentContainer;
import di.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DependencyDescriptor implements Describable {

    private final String dependencyInfo;
    private final DependencyRegistry descriptors;

    DependencyDescriptor(Set<LibraryInfo> dependencyInfo, DependencyRegistry descriptors) {
        // Joined once here, so later changes to the container's set do not affect the stored text.
        this.dependencyInfo = joinDependencies(dependencyInfo);
        this.descriptors = descriptors;
    }

    public static Component<Describable> component() {
        return Component.builder(Describable.class)
                .add(Dependency.setOf(LibraryInfo.class))
                .factory(container -> DependencyDescriptor.create(container))
                .build();
    }

    private static Describable create(ComponentContainer container) {
        return new DependencyDescriptor(container.getAll(LibraryInfo.class), DependencyRegistry.getInstance());
    }

    // Joins the entries as name/version pairs separated by spaces
    private static String joinDependencies(Set<LibraryInfo> meta) {
        // Order follows the Set's iteration order. For example, {a 1.0, b 2.0} gives "a/1.0
        // b/2.0", and an empty set gives an empty string.
        StringBuilder builder = new StringBuilder();
        Iterator iterator = meta.iterator();
        while (iterator.hasNext()) {
            LibraryInfo libraryVersion = (LibraryInfo) iterator.next();
            builder.append(libraryVersion.getLibraryName());
            builder.append('/');
            builder.append(libraryVersion.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }


    @Override
    public String describe() {
        Set<LibraryInfo> dependencies = descriptors.getLibraries();
        // With an empty registry set, the stored text is returned unchanged; otherwise the
        // registry entries follow after a single space, e.g. "a/1.0" plus {c 3} gives "a/1.0 c/3".
        if (dependencies.isEmpty()) {
            return dependencyInfo;
        }
        return dependencyInfo + ' ' + joinDependencies(dependencies);
    }
}
