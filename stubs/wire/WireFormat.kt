// Stand-in for kotlinx.serialization.protobuf's ProtoIntegerType under the name
// app/support/WrapperAdapter uses.
package wire

enum class WireFormat { DEFAULT, SIGNED, FIXED }
