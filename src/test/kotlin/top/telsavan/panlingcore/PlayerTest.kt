package top.telsavan.panlingcore

import java.io.File
import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.common.core.player.attribute.AttributeData
import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.common.core.player.attribute.SourceType

class PlayerTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun `attribute sources outlive a quit and a restart`() {
        Console(dir).use {
            // send does not wait for output. The following stop reads up to the stopped line, so
            // the held 25 ticks, the quit and the disable all finish before the second server
            // starts.
            it.send("@Steve join", "@Steve item 0 DIAMOND_SWORD PLattributes.base.atk_pt=7", "wait 25", "@Steve quit")
            it.stop()
        }
        Console(dir).use {
            // No item is given after rejoining, so 7.0 can only come from sources saved by the
            // first run.
            val out = it.run("@Steve join", "player attr Steve")
            assertTrue(out.contains("玩家Steve的属性"))
            assertTrue(out.contains("伤害强度: 7.0"))
        }
    }

    @Test
    fun `the job from PanLingItem copies damage strength for an alchemist and a shooter`() {
        Console(dir).use {
            // Per the asserts, JOB 2 copies damage strength into array strength and JOB 1 into bow
            // strength, while the other attribute stays 0.0.
            val alchemist = it.run("@Steve join", "@Steve data JOB 2", "@Steve item 0 DIAMOND_SWORD PLattributes.base.atk_pt=10", "wait 25", "player attr Steve")
            assertTrue(alchemist.contains("阵法强度: 10.0"))
            assertTrue(alchemist.contains("弓箭强度: 0.0"))
            // Alex runs the command himself, so its reply comes back prefixed with [Alex] instead
            // of going to the console.
            val shooter = it.run("@Alex join", "@Alex data JOB 1", "@Alex item 0 DIAMOND_SWORD PLattributes.base.atk_pt=10", "wait 25", "@Alex /player attr Alex")
            assertTrue(shooter.contains("[Alex] [盘灵] 弓箭强度: 10.0"))
            assertTrue(shooter.contains("阵法强度: 0.0"))
        }
    }

    @Test
    fun `player data made before the join finds the player once joined`() {
        // The data is built and updated while Steve is not online. Reflection then adds him to
        // Bukkit's private online set in place of a join, and data.player must now find him, so
        // the lookup cannot be fixed at update time.
        val steve = Player("Steve", Location(null, 0.0, 64.0, 0.0))
        val data = PlayerData(steve.uniqueId, attribute = AttributeData(steve.uniqueId))
        data.update()
        @Suppress("UNCHECKED_CAST")
        (Bukkit::class.java.getDeclaredField("online").apply { isAccessible = true }.get(null) as MutableSet<Player>).add(steve)
        assertEquals(steve, data.player)
    }

    @Test
    fun `player attr refuses an offline player`() {
        Console(dir).use {
            // The player who quit is no longer a valid argument. The reply must be the
            // invalid-argument message, with no stack trace.
            val out = it.run("@Steve join", "@Steve quit", "player attr Steve")
            assertTrue(out.contains("无效的参数: Steve"))
            assertFalse(out.contains("Exception"))
        }
    }

    @Test
    fun `getAttribute sums BASE, lets FORCE override, applies MULTIPLY per source, adds LAST, caps and rounds`() {
        val data = AttributeData(UUID.randomUUID())
        data.addAttribute("a", AttributeEnum.DAMAGE_STRENGTH, 10.0, "x")
        data.addAttribute("b", AttributeEnum.DAMAGE_STRENGTH, 5.0, "x")
        // Two BASE sources add up: 10 + 5 = 15.
        assertEquals(15.0, data.getAttribute(AttributeEnum.DAMAGE_STRENGTH))
        data.addAttribute("a", AttributeEnum.DAMAGE_STRENGTH, 10.0, "m", SourceType.MULTIPLY)
        data.addAttribute("b", AttributeEnum.DAMAGE_STRENGTH, 10.0, "m", SourceType.MULTIPLY)
        // The MULTIPLY sources compound per source: 15 × 1.1 × 1.1 = 18.15, not 15 × 1.2 = 18.0.
        assertEquals(18.15, data.getAttribute(AttributeEnum.DAMAGE_STRENGTH))
        data.addAttribute("c", AttributeEnum.DAMAGE_STRENGTH, 1.0 / 3, "l", SourceType.LAST)
        // The LAST value is added after multiplying: 18.15 + 1/3 = 18.4833, which rounds to two
        // decimals as 18.48.
        assertEquals(18.48, data.getAttribute(AttributeEnum.DAMAGE_STRENGTH))
        data.addAttribute("c", AttributeEnum.DAMAGE_STRENGTH, 2.0, "f", SourceType.FORCE)
        // FORCE replaces the BASE total of 15 with 2, and MULTIPLY and LAST still apply: 2 × 1.21
        // = 2.42, plus 1/3 gives 2.7533, which rounds to 2.75.
        assertEquals(2.75, data.getAttribute(AttributeEnum.DAMAGE_STRENGTH))

        data.addAttribute("d", AttributeEnum.DEFENDS_ALL, 95.0, "x")
        // 95 is clamped to DEFENDS_ALL's max of 80. The same 95 on MOVE_SPEED stays, since that
        // entry has no cap.
        assertEquals(80.0, data.getAttribute(AttributeEnum.DEFENDS_ALL))
        data.addAttribute("d", AttributeEnum.MOVE_SPEED, 95.0, "x")
        assertEquals(95.0, data.getAttribute(AttributeEnum.MOVE_SPEED))
    }

    @Test
    fun `an expired source drops out and force = false keeps earlier values`() {
        val data = AttributeData(UUID.randomUUID())
        data.addAttribute("old", AttributeEnum.BOW_STRENGTH, 3.0, "x", overTime = System.currentTimeMillis() - 1)
        data.addAttribute("new", AttributeEnum.BOW_STRENGTH, 4.0, "x", overTime = System.currentTimeMillis() + 60_000)
        data.addAttribute("new", AttributeEnum.BOW_STRENGTH, 4.0, "x", force = false)
        // 8.0 is the two 4.0 values of 'new' together, because force = false keeps the earlier
        // one. 'old', which expired 1 ms before it was added, adds nothing.
        assertEquals(8.0, data.getAttribute(AttributeEnum.BOW_STRENGTH))
        // By this point the expired source is gone from the map itself, not just skipped in the
        // sum.
        assertEquals(setOf("new"), data.data.keys)
    }
}
