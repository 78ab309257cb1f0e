/*
 * Marker interface that inherits all of ReflectCallable and adds no members.
 */
package app.reflect;

public interface CallableBase extends ReflectCallable {

}
