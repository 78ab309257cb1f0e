/*
 * Joins CallableBase with Kotlin's Function0, so an implementation can also be invoked with no
 * arguments.
 */
package app.reflect;

public interface ExtendedCallable extends CallableBase, kotlin.jvm.functions.Function0 {

}
