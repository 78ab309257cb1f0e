/*
 * Describes a type by its classifier, a raw list of arguments and whether it is marked nullable.
 */
package app.reflect;

import java.util.List;

public interface ReflectType extends AnnotatedElement {

    ReflectFunction getClassifier();

    List getArguments();

    boolean isMarkedNullable();
}
