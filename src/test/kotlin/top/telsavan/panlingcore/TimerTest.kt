/*
 * Tests the two countdowns using regions written straight to JSON before the server starts,
 * instead of drawn ones. region makes a 10 by 10 square from 'from' to from + 10 at y 64. Each
 * corner is written as "world,x,64,z,0,0", and group becomes the JSON list of group names.
 */
package top.telsavan.panlingcore

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class TimerTest {

    @TempDir
    lateinit var dir: File

    private fun region(name: String, from: Int, group: String = "") {
        val to = from + 10
        val points = listOf("$from,64,$from", "$to,64,$from", "$to,64,$to", "$from,64,$to").joinToString(",") { "\"world,$it,0,0\"" }
        File(dir, "plugins/PanLingCore/data/region/$name.json").apply { parentFile.mkdirs() }
            .writeText("""{"name":"$name","points":[$points],"group":[$group]}""")
    }

    @Test
    fun `JiaPan and NoAFK count two minutes down, send players back and start again after a leave`() {
        // Three squares at 100, 200 and 300, far apart. Only the one named 奖励 gets the group 奖励区.
        region("假盘古_复活区", 100)
        region("假盘古", 200)
        region("奖励", 300, "\"奖励区\"")
        Console(dir).use {
            val first = it.run(
                "@Steve join", "@Alex join", "@Bob join", "@Carl join",
                "@Bob move 205 64 205", "@Steve move 105 64 105", "@Alex move 305 64 305",
                "wait 30", "@Alex move 0 64 0", "wait 30", "@Alex move 305 64 305", "@Bob move 0 64 0", "@Carl move 105 64 105", "wait 30",
            )
            val steve = first.lines().filter { it.startsWith("[Steve]") }
            // Steve stands in the 假盘古_复活区 square. His first message is the two-minute warning, and
            // the next is a title that counts the remaining time.
            assertEquals("[Steve] [盘灵] 请尽快复活 将会在2分钟后强制请出.", steve.first())
            assertTrue(steve[1].startsWith("[Steve] title: 请尽快复活 将会在2分钟后强制请出. | 剩余时间 1"))
            // Alex entered the reward square, left it and came back, so the warning is sent twice:
            // a leave resets the countdown.
            assertEquals(2, first.split("[Alex] [盘灵] 请尽快领取奖励并离开").size - 1)
            assertTrue(first.contains("[Alex] title: 请尽快领取奖励并离开 将会在2分钟后强制请出. | 剩余时间 1"))
            // 2450 ticks at 20 per second is 122.5 s, just past the two minutes (2400 ticks). Carl
            // leaves beforehand, so his countdown never runs out.
            val last = it.run("@Carl move 0 64 0", "wait 2450", "@Carl move 105 64 105", "wait 30", "@Steve die", "@Steve respawn")
            listOf("Steve", "Alex").forEach { name ->
                assertTrue(last.contains("[CONSOLE] Set spawn point of $name to world 205.0 54.0 -1771.0"))
                assertTrue(last.contains("[$name] teleported to world 205.0 54.0 -1771.0"))
            }
            // The spawn set on expiry is where Steve appears after dying and respawning.
            assertTrue(last.contains("[Steve] respawned at world 205.0 54.0 -1771.0"))
            assertFalse(last.contains("[Bob] teleported"))
            assertFalse(last.contains("[Carl] teleported"))
            assertTrue(last.contains("[Carl] [盘灵] 请尽快复活 将会在2分钟后强制请出."))
        }
    }
}
