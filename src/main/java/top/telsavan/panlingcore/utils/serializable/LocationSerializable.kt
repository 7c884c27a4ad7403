/*
 * Lets kotlinx serialization store a Bukkit Location as one comma-separated string and rebuild it,
 * finding the world again by name.
 */
package top.telsavan.panlingcore.utils.serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bukkit.Bukkit
import org.bukkit.Location

/**
 * 位置写作 "世界,x,y,z,yaw,pitch"
 */
object LocationSerializable : KSerializer<Location> {

    override val descriptor = PrimitiveSerialDescriptor("Location", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeString(value.run { "${world?.name},$x,$y,$z,$yaw,$pitch" })
    }

    override fun deserialize(decoder: Decoder): Location {
        val s = decoder.decodeString().split(",")
        // For "world,1.5,64.0,-2.0,90.0,0.0" this gives x 1.5, y 64, z -2, yaw 90 and pitch 0;
        // fewer than six fields or a non-number throws.
        return Location(Bukkit.getWorld(s[0]), s[1].toDouble(), s[2].toDouble(), s[3].toDouble(), s[4].toFloat(), s[5].toFloat())
    }
}
