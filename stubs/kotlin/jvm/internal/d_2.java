// Stand-in for kotlin.jvm.internal.ClassReference under its obfuscated name (app/serial): a class
// reference and its simple name.
package kotlin.jvm.internal;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class d_2 implements e6.c_2 {
    private final Class<?> jClass;

    public d_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public KClass<?> getKClass() {
        return JvmClassMappingKt.getKotlinClass(jClass);
    }

    public String f() {
        return jClass.getSimpleName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && ((d_2) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
