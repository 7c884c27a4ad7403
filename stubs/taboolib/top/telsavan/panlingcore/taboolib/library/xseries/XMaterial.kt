// Replacement for XSeries' XMaterial: the materials the plugin names.
package top.telsavan.panlingcore.taboolib.library.xseries

import org.bukkit.Material

enum class XMaterial {
    STICK;

    fun parseMaterial(): Material = Material.valueOf(name)
}
