package top.telsavan.panlingcore

import java.io.File
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class WarpTest {

    @TempDir
    lateinit var dir: File

    private fun Console.says(vararg lines: String, expected: String) {
        val out = run(*lines)
        assertTrue(out.contains(expected), "'$expected' not in:\n$out")
    }

    @Test
    fun `warps are created, outlive a restart, teleport a player and are removed`() {
        Console(dir).use {
            it.says("@Steve join", "@Steve move 10 64 10", "@Steve /warp create home", expected = "[Steve] 创建了 home")
            it.stop()
        }
        // The warp reached warp.yml on disk by the time stop returned.
        assertTrue(File(dir, "plugins/PanLingCore/warp.yml").readText().contains("home"))
        Console(dir).use {
            // 'wait 6' lets the teleport happen before the mark line is read.
            it.says("@Steve join", "@Alex join", "@Steve /warp tp home", "wait 6", expected = "[Steve] teleported to world 10.0 64.0 10.0")
            it.says("@Steve /warp tp home Alex", "wait 6", expected = "[Alex] teleported to world 10.0 64.0 10.0")
            it.says("@Steve /warp remove home", expected = "[Steve] 删除了 home")
            it.says("@Steve /warp tp home", expected = "[Steve] 无效的参数: home")
        }
    }

    @Test
    fun `tpDelay teleports after the delay unless the player moved`() {
        Console(dir).use {
            it.run("@Steve join", "@Alex join", "@Steve move 10 64 10", "@Steve /warp create home", "@Steve move 0 64 0")
            // A delay of 1 second is 20 ticks, so 21 waited ticks covers it. The notice and the
            // teleport must be consecutive output lines.
            it.says("@Steve /warp tpDelay home 1", "wait 21", expected = "正在传送 1s 内不要移动...\n[Steve] teleported to world 10.0 64.0 10.0")
            // A move during the delay cancels the teleport.
            it.says("@Steve /warp tpDelay home 1", "@Steve move 3 64 3", "wait 21", expected = "[Steve] 因移动取消了传送...")
            // The console can send another player by naming them after the delay.
            it.says("warp tpDelay home 1 Alex", "wait 21", expected = "[Alex] teleported to world 10.0 64.0 10.0")
        }
    }

    @Test
    fun `tpDelay refuses an unknown warp, a delay that is no number and 重华镜 outside 重华`() {
        Console(dir).use {
            it.run("@Steve join", "@Steve /warp create 重华镜")
            it.says("@Steve /warp tpDelay nowhere 1", expected = "[Steve] 无效的参数: nowhere")
            it.says("@Steve /warp tpDelay 重华镜 soon", expected = "[Steve] 无效的参数: soon")
            // No 重华 region exists in this fresh directory, so 重华镜 is refused wherever Steve
            // stands.
            it.says("@Steve /warp tpDelay 重华镜 1", expected = "[Steve] 这个地方不可以进行传送")
            // The console's request for Steve is refused too: the message goes to Steve, and
            // nobody is teleported.
            val out = it.run("warp tpDelay 重华镜 1 Steve", "wait 21")
            assertTrue(out.contains("[Steve] 这个地方不可以进行传送"))
            assertFalse(out.contains("teleported"))
        }
    }
}
