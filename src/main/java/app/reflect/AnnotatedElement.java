/*
 * Declares one member: a raw List of annotations for an element that can carry them.
 */
package app.reflect;

import java.util.List;

public interface AnnotatedElement {

    public List getAnnotations();
}
