// Stands for Firebase's encoder annotation @Protobuf (Firebase is not served by any registry
// here): the field number under which a getter's value is written.
package x5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface d_2 {
    int tag();
}
