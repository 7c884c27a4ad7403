// Replacement for TabooLib's Bukkit entry: finds the plugin's own objects and wires their annotations on enable.
package top.telsavan.panlingcore.taboolib.platform

import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.jar.JarFile
import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin
import top.telsavan.panlingcore.taboolib.common.LifeCycle
import top.telsavan.panlingcore.taboolib.common.platform.Awake
import top.telsavan.panlingcore.taboolib.common.platform.Schedule
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandHeader
import top.telsavan.panlingcore.taboolib.common.platform.command.SimpleCommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.SimpleCommandMain
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.taboolib.module.configuration.Config
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile

open class BukkitPlugin : JavaPlugin() {

    private lateinit var objects: List<Any>

    override fun onEnable() {
        instance = this
        objects = scan()
        objects.forEach { obj -> fields(obj, Config::class.java).forEach { it.set(obj, config(it.getAnnotation(Config::class.java).value)) } }
        // Only ENABLE and DISABLE Awake methods ever run here; TabooLib also runs its CONST, INIT,
        // LOAD and ACTIVE stages.
        awake(LifeCycle.ENABLE)
        // Event listeners here take no priority or ignoreCancelled, which TabooLib's
        // @SubscribeEvent supports.
        objects.forEach { obj ->
            methods(obj, SubscribeEvent::class.java).forEach { m -> Bukkit.registerEvent(m.parameterTypes[0]) { m.invoke(obj, it) } }
            // Only period is read and the first run comes on the next tick; TabooLib's @Schedule
            // also honours delay and async.
            methods(obj, Schedule::class.java).forEach { m ->
                Bukkit.runTaskTimer({ m.invoke(obj) }, 0, m.getAnnotation(Schedule::class.java).period)
            }
            obj.javaClass.getAnnotation(CommandHeader::class.java)?.let { command(obj, it.name) }
        }
    }

    override fun onDisable() {
        awake(LifeCycle.DISABLE)
    }

    private fun awake(lifeCycle: LifeCycle) {
        objects.forEach { obj ->
            methods(obj, Awake::class.java).filter { it.getAnnotation(Awake::class.java).value == lifeCycle }.forEach { it.invoke(obj) }
        }
    }

    /** 插件自己代码源（目录或 jar）中的 Kotlin object 与 companion */
    private fun scan(): List<Any> {
        val source = File(javaClass.protectionDomain.codeSource.location.toURI())
        val names = if (source.isDirectory) {
            source.walk().map { it.relativeTo(source).invariantSeparatorsPath }.toList()
        } else {
            JarFile(source).use { jar -> jar.entries().toList().map { it.name } }
        }
        return names.filter { it.startsWith(ROOT) && !it.startsWith("${ROOT}taboolib/") && it.endsWith(".class") }
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
            .mapNotNull { instance(it) }
    }

    private fun instance(cls: Class<*>): Any? {
        if (cls.name.endsWith("\$Companion")) {
            return Class.forName(cls.name.removeSuffix("\$Companion")).getField("Companion").get(null)
        }
        return cls.declaredFields.find { it.name == "INSTANCE" }?.get(null)
    }

    private fun fields(obj: Any, annotation: Class<out Annotation>): List<Field> {
        return obj.javaClass.declaredFields.filter { it.isAnnotationPresent(annotation) }.onEach { it.isAccessible = true }
    }

    private fun methods(obj: Any, annotation: Class<out Annotation>): List<Method> {
        return obj.javaClass.declaredMethods.filter { it.isAnnotationPresent(annotation) }.onEach { it.isAccessible = true }
    }

    private fun config(name: String): ConfigFile {
        val file = File(dataFolder, name)
        if (!file.exists()) {
            file.parentFile.mkdirs()
            javaClass.getResourceAsStream("/$name")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return ConfigFile(file)
    }

    /** 每个 @CommandBody 属性名作为子命令，注册到服务器 */
    private fun command(obj: Any, name: String) {
        val root = CommandComponent(name)
        fields(obj, CommandBody::class.java).forEach {
            when (val body = it.get(obj)) {
                is SimpleCommandMain -> body.func(root)
                is SimpleCommandBody -> root.literal(it.name, body.func)
            }
        }
        Bukkit.registerCommand(name) { sender, args -> root.run(sender, args.toList()) }
    }

    companion object {

        private const val ROOT = "top/telsavan/panlingcore/"

        lateinit var instance: BukkitPlugin
    }
}
