// Stand-in for kotlin.reflect's KClassifier, under the name the project's copies of the
// kotlin.reflect interfaces (app/reflect) give it: a type's classifier, with no members of its own.
package app.reflect;

public interface ReflectInvokable {
}
