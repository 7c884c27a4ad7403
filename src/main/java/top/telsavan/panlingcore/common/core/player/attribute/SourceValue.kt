/*
 * Pairs an AttributeEnum with a Double value and its SourceType, serializable within SourceData
 * maps.
 */
package top.telsavan.panlingcore.common.core.player.attribute

import kotlinx.serialization.Serializable

@Serializable
data class SourceValue(
    val attribute: AttributeEnum,
    val value: Double,
    val type: SourceType,
)
{}
