/*
 * Holds the warp store: taboolib binds warp.yml to data, and save() writes it back when the plugin
 * disables, which is why warps outlive a restart.
 */
package top.telsavan.panlingcore.function.warp

import top.telsavan.panlingcore.taboolib.common.LifeCycle
import top.telsavan.panlingcore.taboolib.common.platform.Awake
import top.telsavan.panlingcore.taboolib.module.configuration.Config
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile

object Warp {

    @Config("warp.yml")
    lateinit var data: ConfigFile

    //关服时写回文件
    @Awake(LifeCycle.DISABLE)
    fun save() {
        data.saveToFile()
    }
}
