/*
 * Starts the plugin and checks that /region, /warp and /player print their subcommand usage and
 * that the console's 'player attr' rejects an unknown name. After stop, it checks that the three
 * config files were written to the data folder.
 */
package top.telsavan.panlingcore

import java.io.File
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class StartTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun `the plugin starts, answers its three commands and stops`() {
        Console(dir).use {
            val out = it.run("@Steve join", "@Steve /region", "@Steve /warp", "@Steve /player", "player attr Nobody")
            listOf("/region create", "/region remove", "/warp tpDelay", "/player attr", "[CONSOLE] 无效的参数: Nobody").forEach { text ->
                assertTrue(out.contains(text), text)
            }
            it.stop()
        }
        listOf("itemreader.yml", "oldItemAttribute.yml", "warp.yml").forEach {
            assertTrue(File(dir, "plugins/PanLingCore/$it").isFile, it)
        }
    }
}
