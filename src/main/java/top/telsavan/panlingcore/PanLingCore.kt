/*
 * One shared Json instance that pretty-prints the plugin's serialized data.
 */
package top.telsavan.panlingcore

import kotlinx.serialization.json.Json

object PanLingCore {

    //玩家与区域数据文件的格式
    val json = Json {
        prettyPrint = true
    }
}
