// Stands for io.realm.annotations.PrimaryKey (realm-android-library): the field that keys a stored
// class, so copyToRealmOrUpdate and insertOrUpdate update the stored object with the same value.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
