/*
 * Builds source names for equipment attributes, such as "Equipment_3" for slot 3.
 */
package top.telsavan.panlingcore.common.core.player.attribute

object AttributeManager {
    fun EquipmentAttribute(slot: Int): String = "Equipment_$slot"
}
