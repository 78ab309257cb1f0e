/*
 * Describes a callable that can run with positional or mapped arguments and can report its
 * signature, visibility and modality. The argument map and the returned lists are raw types, so
 * element types are not checked when the code is compiled.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface ReflectCallable extends AnnotatedElement {

    public Object call(Object... args);

    public Object callBy(Map args);

    public List getParameters();

    public ReflectType getReturnType();

    public List getTypeParameters();

    public Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
