// Replacement for TabooLib's @Awake and @Schedule, read by BukkitPlugin.
package top.telsavan.panlingcore.taboolib.common.platform

import top.telsavan.panlingcore.taboolib.common.LifeCycle

annotation class Awake(val value: LifeCycle)

/** 每 period tick 执行一次；async 在替代服务器上同样跑在服务器线程 */
annotation class Schedule(val async: Boolean = false, val period: Long = 0)
