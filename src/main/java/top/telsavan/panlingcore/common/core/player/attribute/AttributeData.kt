/*
 * Stores a player's attribute contributions by source name, each source holding grouped entries of
 * attribute, value and stage type. A read drops expired sources, then applies stages in order:
 * summed base values, a nonzero force override, per-source percentage multipliers, then flat last
 * additions. The total goes through an AttributeGetEvent, is capped at the attribute's max and
 * rounded to two decimals.
 */
package top.telsavan.panlingcore.common.core.player.attribute

import java.text.DecimalFormat
import java.util.UUID

import kotlinx.serialization.Serializable

import top.telsavan.panlingcore.common.core.PlayerManager
import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.common.core.player.attribute.event.AttributeGetEvent
import top.telsavan.panlingcore.utils.serializable.UUIDSerializable

@Serializable
data class AttributeData(
    @Serializable(UUIDSerializable::class)
    val target: UUID,
    val data: HashMap<String, SourceData> = hashMapOf()
) {
    val playerData: PlayerData by lazy {
        PlayerManager.getPlayerData(target)
    }

    fun update() {
        // Iterates over a copy so entries can be removed from data; an overTime of -1 never
        // expires.
        data.toMap().forEach { (t, u) ->
            if (u.overTime != -1L && u.overTime <= System.currentTimeMillis()) {
                data.remove(t)
            }
        }
    }

    fun getAttribute(key: AttributeEnum): Double {
        update()
        //计算基础加成
        var i = 0.0
        data.forEach { (_, u) ->
            i += u.attribute.values.filter { it.type == SourceType.BASE && it.attribute == key }.sumOf { it.value }
        }
        //绝对优先强制加成
        data.forEach { (_, u) ->
            val d = u.attribute.values.filter { it.type == SourceType.FORCE && it.attribute == key }.sumOf { it.value }
            // Each source with a nonzero FORCE total replaces the running value, so a total of
            // exactly zero changes nothing.
            if (d != 0.0) {
                i = d
            }
        }
        //乘区加成
        data.forEach { (_, u) ->
            val mu = u.attribute.values.filter { it.type == SourceType.MULTIPLY && it.attribute == key }.sumOf { it.value }
            // Multipliers are percentages compounded per source, e.g. 10 with 50 gives 15; from
            // zero, 50 gives 0.5.
            if (i == 0.0) {
                i += 1
                i += (i) * (mu * 0.01) - 1
            } else {
                i += (i) * (mu * 0.01)
            }
        }
        //最终加成
        data.forEach { (_, u) ->
            i += u.attribute.values.filter { it.type == SourceType.LAST && it.attribute == key }.sumOf { it.value }
        }

        val event = AttributeGetEvent(playerData, key, i)
        event.call()

        val number = if (event.value >= key.max) {
            key.max
        } else {
            event.value
        }

        // The text uses the default locale's decimal separator; if it fails to parse, 0.0 is
        // returned.
        val s = DecimalFormat("0.00").format(number)
        return s.toDoubleOrNull()
            ?: 0.0
    }

    fun addAttribute(
        source: String,
        key: AttributeEnum,
        value: Double,
        attrGroup: String,
        type: SourceType = SourceType.BASE,
        overTime: Long = -1,
        force: Boolean = true
    ) {
        // overTime is only set when the source is created; an existing source keeps its expiry.
        val sourceData = data.getOrPut(source) {
            SourceData(source, overTime = overTime)
        }
        if (force) {
            sourceData.attribute[attrGroup] = SourceValue(key, value, type)
        } else {
            // Appends the current entry count to the key, e.g. group "hp" with two entries becomes
            // "hp2".
            sourceData.attribute[attrGroup + sourceData.attribute.size] = SourceValue(key, value, type)
        }
    }

    fun clearSource(
        source: String
    ) {
        data.remove(source)
    }
}
