/*
 * Base for one-argument function objects that still pass an arity of zero to the Lambda base
 * class.
 */
package app.heap

import kotlin.jvm.internal.Lambda

abstract class ZeroArityLambda protected constructor() : Lambda<Any?>(0), (Any?) -> Any?
