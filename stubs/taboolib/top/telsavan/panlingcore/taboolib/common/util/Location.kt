// Replacement for TabooLib's platform-neutral Location.
package top.telsavan.panlingcore.taboolib.common.util

data class Location(
    val world: String?,
    val x: Double,
    val y: Double,
    val z: Double,
    val yaw: Float = 0f,
    val pitch: Float = 0f,
)
