// Replacement for TabooLib's LifeCycle: the plugin stages that @Awake runs at.
package top.telsavan.panlingcore.taboolib.common

enum class LifeCycle {
    ENABLE,
    DISABLE
}
