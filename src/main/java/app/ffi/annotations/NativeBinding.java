/*
 * Marks constructors and methods; it has no members and is kept at runtime, so only its presence
 * can be read through reflection.
 */
package app.ffi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.CONSTRUCTOR, ElementType.METHOD })
public @interface NativeBinding {
}
