/*
 * Holds one configured old-item entry: its numeric key, type text, target attribute and value.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.reader

import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum

data class OldItemReader(
    val key: Int,
    val type: String,
    val attribute: AttributeEnum,
    val value:Double
)
