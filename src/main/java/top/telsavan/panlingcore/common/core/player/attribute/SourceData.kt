package top.telsavan.panlingcore.common.core.player.attribute

import kotlinx.serialization.Serializable

/**
 *
 * @property source XXX装备 XXX宝物 XXX技能
 * @property attribute SourceValue
 */
@Serializable
data class SourceData(
    val source: String,
    val attribute: HashMap<String, SourceValue> = HashMap(),
    var overTime: Long = -1L
) {}
