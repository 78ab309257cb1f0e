/*
 * Adds Kotlin's Function marker and boolean modifier queries to ReflectCallable.
 */
package app.reflect;

public interface FunctionModifiers extends ReflectCallable, kotlin.Function {

    boolean isExternal();
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
