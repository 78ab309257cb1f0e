package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import w6.p0_2

class PolymorphicSerializerImpl(val baseClass: kotlin.jvm.internal.d_2) : w6.b_2<Any>() {
    override fun c(): e6.c_2 = baseClass

    /**
     * Built at most once per stored value. Under PUBLICATION, racing threads may each build it,
     * but all use the first result.
     */
    private val _descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The descriptor has two elements, "type" and "value". The value descriptor's name embeds
        // baseClass.f().
        a.a_2.d("kotlinx.serialization.Polymorphic", u6.h_2.d, emptyArray<SerialDescriptor>()) { builder ->
            u6.a_2.a(builder, "type", p0_2.b)
            u6.a_2.a(
                builder,
                "value",
                a.a_2.d("kotlinx.serialization.Polymorphic<" + baseClass.f() + '>', u6.h_2.d, emptyArray<SerialDescriptor>()) { },
            )
        }
    }

    override val descriptor: SerialDescriptor
        get() = _descriptor

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
