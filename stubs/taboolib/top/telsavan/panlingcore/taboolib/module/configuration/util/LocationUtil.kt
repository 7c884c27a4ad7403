// Replacement for TabooLib's location helpers on a configuration: world, x, y, z, yaw and pitch under the path.
package top.telsavan.panlingcore.taboolib.module.configuration.util

import top.telsavan.panlingcore.taboolib.common.util.Location
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile

fun ConfigFile.setLocation(path: String, location: Location) {
    this[path] = linkedMapOf(
        "world" to location.world,
        "x" to location.x,
        "y" to location.y,
        "z" to location.z,
        "yaw" to location.yaw.toDouble(),
        "pitch" to location.pitch.toDouble(),
    )
}

fun ConfigFile.getLocation(path: String): Location? {
    this[path] ?: return null
    return Location(
        getString("$path.world"),
        getDouble("$path.x"),
        getDouble("$path.y"),
        getDouble("$path.z"),
        getDouble("$path.yaw").toFloat(),
        getDouble("$path.pitch").toFloat(),
    )
}
