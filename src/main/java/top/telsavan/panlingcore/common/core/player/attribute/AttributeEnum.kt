/*
 * Names each player attribute with its display text and cap. DEFENDS_ALL, DEFENDS_FIRE and
 * DEFENDS_BOW cap at 80.0, so the 80% limit skips DEFENDS_FIRE_TIME, and every other entry keeps
 * Double.MAX_VALUE.
 */
package top.telsavan.panlingcore.common.core.player.attribute

/**
 * @property max 属性上限，减免类最多 80%
 */
enum class AttributeEnum(
    val display: String,
    val max: Double = Double.MAX_VALUE
) {

    DAMAGE_STRENGTH("伤害强度"),
    DAMAGE_ADD("伤害加成"),
    WEAPONS_STRENGTH("武器强度"),
    BOW_STRENGTH("弓箭强度"),
    ARRAY_STRENGTH("阵法强度"),
    ARRAY_SAVE("阵法节省"),
    COOLDOWN_SPEED("冷却速度"),
    MOVE_SPEED("移动速度"),
    REPULSE_RESISTANCE("击退抗性"),
    DEFENDS_ALL("伤害减免", 80.0),
    DEFENDS_FIRE("火焰减免", 80.0),
    DEFENDS_FIRE_TIME("燃烧时间减免"),
    DEFENDS_BOW("弓箭减免", 80.0),
    DAMAGE_REBOUND("伤害反弹"),
    HEALTH("生命值"),
    NONE("无")
}
