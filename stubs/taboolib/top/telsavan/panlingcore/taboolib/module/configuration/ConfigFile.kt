// Replacement for TabooLib's configuration: @Config and a YAML file read and written with SnakeYAML, dotted paths.
package top.telsavan.panlingcore.taboolib.module.configuration

import java.io.File
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

/** 注入数据目录中的配置，缺少时从插件资源复制 */
@Target(AnnotationTarget.FIELD)
annotation class Config(val value: String)

@Suppress("UNCHECKED_CAST")
class ConfigFile(val file: File) {

    private val root: MutableMap<String, Any?> = file.reader().use { Yaml().load(it) } ?: linkedMapOf()

    operator fun get(path: String): Any? {
        return path.split('.').fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) }
    }

    /** null 删除该路径 */
    operator fun set(path: String, value: Any?) {
        val keys = path.split('.')
        val parent = keys.dropLast(1).fold(root) { node, key ->
            node.getOrPut(key) { linkedMapOf<String, Any?>() } as MutableMap<String, Any?>
        }
        if (value == null) parent.remove(keys.last()) else parent[keys.last()] = value
    }

    /** 顶层的键（插件只用 deep = false） */
    fun getKeys(deep: Boolean): Set<String> = root.keys

    fun getInt(path: String, def: Int = 0) = (this[path] as? Number)?.toInt() ?: def

    fun getDouble(path: String, def: Double = 0.0) = (this[path] as? Number)?.toDouble() ?: def

    fun getString(path: String, def: String? = null) = this[path]?.toString() ?: def

    fun getIntegerList(path: String) = (this[path] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()

    fun saveToFile() {
        file.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(root))
    }
}
