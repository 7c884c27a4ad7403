/*
 * The two kinds an item is sorted into so that one enchant id maps to different attributes.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.event

enum class EnchantType{
    WEAPONS,
    ARMOR
}
