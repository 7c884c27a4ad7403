// Replacement for TabooLib's PlatformExecutor: the task a submitted block runs as.
package top.telsavan.panlingcore.taboolib.common.platform.service

object PlatformExecutor {
    interface PlatformTask
}
