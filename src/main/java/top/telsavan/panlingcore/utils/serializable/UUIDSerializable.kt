/*
 * Lets kotlinx serialization keep a UUID as its standard hyphenated string and read it back.
 */
package top.telsavan.panlingcore.utils.serializable

import java.util.UUID

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UUIDSerializable : KSerializer<UUID> {

    override val descriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): UUID {
        // A malformed string makes UUID.fromString throw IllegalArgumentException, which fails the
        // whole decode.
        return UUID.fromString(decoder.decodeString())
    }
}
