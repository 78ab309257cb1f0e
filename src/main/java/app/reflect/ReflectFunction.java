/*
 * Combines ReflectInvokable with AnnotatedElement and declares no members of its own.
 */
package app.reflect;

public interface ReflectFunction extends ReflectInvokable, AnnotatedElement {
}
