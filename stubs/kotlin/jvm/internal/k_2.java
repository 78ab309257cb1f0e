// Stand-in for kotlin.jvm.internal.Lambda under the obfuscated name that app/task/TaskRunnable
// (kind 2) casts its callback to.
package kotlin.jvm.internal;

public interface k_2 {
}
