/*
 * Player job kinds, each carrying its own display label string.
 */
package top.telsavan.panlingcore.common.core.player.job

enum class JobType(
    val display: String
) {

    WARRIOR("战士"),
    SHOOTER("射手"),
    ALCHEMIST("炼丹师"),
    /**
     * NONE still has a display label, like the real jobs.
     */
    NONE("大侠")
}
