/*
 * Lists the four kinds a SourceValue records in its type field.
 */
package top.telsavan.panlingcore.common.core.player.attribute

enum class SourceType {
    BASE,
    MULTIPLY,
    FORCE,
    LAST
}
