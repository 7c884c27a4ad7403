package top.telsavan.panlingcore

import java.io.File
import org.bukkit.Location
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import top.telsavan.panlingcore.common.region.PolygonAPI
import top.telsavan.panlingcore.utils.other.Cooldown

class RegionTest {

    @TempDir
    lateinit var dir: File

    /**
     * The drop is what saves the region, as the first test checks, so a region drawn with these
     * lines is on disk once they have run.
     */
    private fun draw(name: String, vararg corners: String) = arrayOf(
        "@Steve /region create $name",
        "@Steve hold 0",
        *corners.map { "@Steve click left $it" }.toTypedArray(),
        "@Steve drop",
    )

    @Test
    fun `the wand adds and removes nodes, shows them and saves the region when dropped`() {
        Console(dir).use {
            val out = it.run(
                "@Steve join",
                "@Steve /region create a",
                "@Steve hold 0",
                "@Steve click right",
                "@Steve click left 0 64 0",
                "@Steve click left 8 64 0",
                "@Steve click right",
                "wait 11",
            )
            // The first right click comes before any node exists and reports that none exists. The
            // left clicks add 0 64 0 and 8 64 0, and the last right click removes one of them.
            assertTrue(out.contains("[Steve] received STICK 区域法杖: a [RegionEdit, a]"))
            assertTrue(out.contains("结构 a 不存在任意节点"))
            assertTrue(out.contains("给结构 a 删除了一个节点"))
            // The node at block 0 64 0 is shown at 0.5 65.5 0.5, the block centre one block up,
            // within the 11 waited ticks.
            assertTrue(out.contains("[Steve] particle END_ROD 0.5 65.5 0.5"))
            assertTrue(it.run("@Steve drop").contains("已保存结构数据"))
        }
        assertTrue(File(dir, "plugins/PanLingCore/data/region/a.json").readText().contains("world,0.0,64.0,0.0"))
    }

    @Test
    fun `group, weight and remove edit existing regions only, and a restart keeps them`() {
        Console(dir).use {
            it.send("@Steve join", *draw("a", "0 64 0", "8 64 0", "8 64 8"))
            val out = it.run(
                "@Steve /region group a", "@Steve book 重华|奖励区",
                "@Steve /region weight a", "@Steve book 7",
                "@Steve /region group b", "region weight a",
            )
            // A new region's weight book opens at [0]. The book lines "重华|奖励区" and "7" then set
            // two groups and weight 7.
            assertTrue(out.contains("[Steve] received WRITABLE_BOOK 权重设置 [0]"))
            // Only the two edits of a count as completed. 'group b' names no region, and the
            // console's 'weight a' is refused because only players may run it.
            assertEquals(2, out.split("修改完成!").size - 1)
            assertTrue(out.contains("[Steve] 无效的参数: b"))
            assertTrue(out.contains("[CONSOLE] 该命令只能由玩家执行"))
            it.stop()
        }
        Console(dir).use {
            // After the restart, both books show the saved values, the first remove succeeds and
            // the second finds no region a.
            val out = it.run("@Steve join", "@Steve /region weight a", "@Steve /region group a", "@Steve /region remove a", "@Steve /region remove a")
            assertTrue(out.contains("received WRITABLE_BOOK 权重设置 [7]"))
            assertTrue(out.contains("received WRITABLE_BOOK 领地组设置 [重华, 奖励区]"))
            assertTrue(out.contains("区域 a 已删除"))
            assertTrue(out.contains("[Steve] 无效的参数: a"))
        }
        assertFalse(File(dir, "plugins/PanLingCore/data/region/a.json").exists())
    }

    @Test
    fun `moving, joining and teleporting fire join and leave, the heavier region deciding`() {
        Console(dir, "top.telsavan.panlingcore.Probe").use {
            // big covers 0..20 and small covers 5..10 inside it. small gets weight 5, while big
            // keeps the default shown as 0, so a point inside both counts as small.
            it.run("@Steve join", *draw("big", "0 64 0", "20 64 0", "20 64 20", "0 64 20"), *draw("small", "5 64 5", "10 64 5", "10 64 10", "5 64 10"))
            it.run("@Steve /region weight small", "@Steve book 5", "wait 6")
            fun probe(vararg lines: String) = it.run(*lines).lines().filter { "[probe]" in it }.map { it.removePrefix("[probe] ") }
            // Alex joins at 0.5 64 0.5, inside big only, and his join event appears within 6
            // ticks.
            assertEquals(listOf("join Alex big"), probe("@Alex join", "wait 6"))
            assertEquals(listOf("join Alex small"), probe("@Alex move 7 64 7"))
            // Moving from small back into the part only big covers gives a leave for small and no
            // join for big.
            assertEquals(listOf("leave Alex small"), probe("@Alex move 1 64 1"))
            // Straight after that leave, entering and leaving small fires nothing. Once 'wait 41'
            // has passed, the same moves fire both events, so each later case starts with that
            // wait.
            assertEquals(listOf<String>(), probe("@Alex move 7 64 7", "@Alex move 1 64 1"))
            assertEquals(listOf("leave Alex big"), probe("@Alex move 30 64 30"))
            assertEquals(listOf("join Alex small", "leave Alex small"), probe("wait 41", "@Alex move 7 64 7", "@Alex move 40 64 40"))
            assertEquals(listOf("join Alex small"), probe("wait 41", "tp Alex 7 64 7", "wait 6", "@Alex move 40 64 40"))
            assertEquals(listOf("join Alex small"), probe("wait 41", "@Alex die", "@Alex move 7 64 7", "@Alex move 40 64 40"))
            assertEquals(listOf("join Alex big"), probe("@Alex respawn", "wait 6"))
            // After Steve runs '/region create small' again, Alex entering small fires no event.
            assertEquals(listOf<String>(), probe("wait 41", "@Steve /region create small", "@Alex move 7 64 7"))
        }
    }

    @Test
    fun `a point is inside a polygon, on its edge or vertex, or outside`() {
        val square = listOf(Location(null, 0.0, 0.0, 0.0), Location(null, 10.0, 0.0, 0.0), Location(null, 10.0, 0.0, 10.0), Location(null, 0.0, 0.0, 10.0))
        // Only x and z count: the square lies at y 0 and the points at y 64. A vertex (10,10) or
        // an edge point such as (10,4) or (3,0) counts as inside.
        fun inside(x: Double, z: Double) = PolygonAPI.checkIsInPolygon(Location(null, x, 64.0, z), square)
        assertTrue(inside(5.0, 5.0))
        assertTrue(inside(10.0, 10.0))
        assertTrue(inside(10.0, 4.0))
        assertTrue(inside(3.0, 0.0))
        assertFalse(inside(11.0, 5.0))
        assertFalse(inside(5.0, -0.5))
        assertFalse(inside(-3.0, -3.0))
    }

    @Test
    fun `a cooldown refuses its key until its ticks have passed`() {
        assertTrue(Cooldown.check("k", 2))
        assertFalse(Cooldown.check("k", 2))
        assertTrue(Cooldown.check("other"))
        // 120 ms covers the 2 ticks of 50 ms each that the first key was given. The two bare
        // checks that follow show that check without a tick count does not block a repeat call.
        Thread.sleep(120)
        assertTrue(Cooldown.check("k"))
        assertTrue(Cooldown.check("k"))
    }
}
