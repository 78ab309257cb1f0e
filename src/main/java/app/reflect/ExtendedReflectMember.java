/*
 * Joins CallableBase with Kotlin's Function2, so an implementation also takes two arguments
 * through invoke.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ExtendedReflectMember extends CallableBase, Function2 {

}
