package top.telsavan.panlingcore

import java.io.File
import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.common.core.player.itemreader.reader.OldItemManager
import top.telsavan.panlingcore.common.core.player.itemreader.reader.OldItemReader
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile
import top.telsavan.panlingcore.utils.ItemUtilsJava

class ItemReaderTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun `worn items give enchantment, enhancement and main attributes`() {
        Console(dir).use {
            val out = it.run(
                "@Steve join",
                "@Steve item 39 DIAMOND_HELMET enchant_id=1 enchant_lvl=2",
                "@Steve item 38 DIAMOND_CHESTPLATE enchant_id=2 enchant_lvl=1",
                "@Steve item 0 DIAMOND_SWORD PLattributes.base.atk_pt=10 enhance1_id=39 enhance2_id=20",
                "wait 25",
                "player attr Steve",
            )
            // Each assert checks a single attribute line, so other non-zero attributes may appear
            // without failing this test.
            assertTrue(out.contains("伤害减免: 8.0"))
            assertTrue(out.contains("火焰减免: 16.0"))
            assertTrue(out.contains("燃烧时间减免: 45.0"))
            assertTrue(out.contains("伤害强度: 12.0"))
            assertTrue(out.contains("生命值: 10.0"))
        }
    }

    @Test
    fun `air or another item clears a slot, a level limit holds an item back, ids must fit the item`() {
        Console(dir).use {
            val limited = it.run(
                "@Steve join",
                "@Steve level 10",
                "@Steve item 36 DIAMOND_BOOTS enchant_id=5 enchant_lvl=1",
                "@Steve item 37 DIAMOND_LEGGINGS enchant_id=1 enchant_lvl=4",
                "@Steve item 38 DIAMOND_CHESTPLATE enchant_id=1 enchant_lvl=1 limit_lvl=30",
                "@Steve item 0 DIAMOND_SWORD enchant_id=1 enchant_lvl=1 enhance2_id=99",
                "wait 25",
                "player attr Steve",
            )
            // At level 10 only the sword's enchantment counts. The limit_lvl=30 chestplate is held
            // back, and the boots, the leggings and the sword's enhance2_id=99 add nothing.
            assertEquals(listOf("武器强度: 1.0"), nonZero(limited))
            val reached = it.run("@Steve level 30", "wait 25", "player attr Steve")
            // Reaching level 30 releases the chestplate, which adds its 4.0 on top of the sword's
            // 1.0.
            assertEquals(listOf("武器强度: 1.0", "伤害减免: 4.0"), nonZero(reached))
            // Replacing slot 38 with AIR and the sword with an untagged one must remove both
            // contributions, so the list ends empty.
            val cleared = it.run("@Steve item 38 AIR", "@Steve item 0 DIAMOND_SWORD", "wait 25", "player attr Steve")
            assertEquals(listOf<String>(), nonZero(cleared))
        }
    }

    private fun nonZero(out: String): List<String> {
        // Keeps the plugin-prefixed lines and drops the header, which contains 属性, along with
        // every value ending in ': 0.0'. It then strips the prefix, so order follows the command
        // output.
        return out.lines().filter { "[盘灵] " in it && "属性" !in it && !it.endsWith(": 0.0") }.map { it.substringAfter("[盘灵] ") }
    }

    @Test
    fun `an SX-Item item used fires SXItemInteractEvent, a plain item or air none`() {
        // Starts through Probe so each SXItemInteractEvent is printed. Right clicks with empty
        // hands or with plain STONE must print nothing; only the sword tagged sxitem=sword,
        // left-clicking a block, must.
        Console(dir, "top.telsavan.panlingcore.Probe").use {
            val out = it.run(
                "@Steve join",
                "@Steve click right",
                "@Steve item 0 STONE",
                "@Steve click right",
                "@Steve item 0 DIAMOND_SWORD sxitem=sword",
                "@Steve click left 1 64 1",
            )
            assertEquals(listOf("[probe] SXItemInteractEvent Steve DIAMOND_SWORD sword LEFT_CLICK_BLOCK"), out.lines().filter { "SXItem" in it })
        }
    }

    @Test
    fun `the old-item table takes each entry of oldItemAttribute yml`() {
        val file = File(dir, "old.yml")
        // One full entry sits under 'a::b', and 'c' has only a key. The asserts need 'a::b' stored
        // as 'a.b', and missing fields default to type "NONE", AttributeEnum.NONE and 0.0.
        file.writeText("a::b:\n  key: 3\n  type: lore\n  attribute: DEFENDS_BOW\n  value: 2.5\nc:\n  key: 1\n")
        // Assigning config by hand lets read() run outside a server.
        OldItemManager.config = ConfigFile(file)
        OldItemManager.read()
        assertEquals(OldItemReader(3, "lore", AttributeEnum.DEFENDS_BOW, 2.5), OldItemManager.old["a.b"])
        assertEquals(OldItemReader(1, "NONE", AttributeEnum.NONE, 0.0), OldItemManager.old["c"])
    }

    @Test
    fun `item tags are read and written by plain and dotted keys, lists included`() {
        val item = ItemStack(Material.STONE)
        ItemUtilsJava.set(item, "a", 5)
        ItemUtilsJava.set(item, "b.c", 1.5)
        ItemUtilsJava.set(item, "b.d", listOf("x", "y"))
        ItemUtilsJava.set(item, "e", listOf(1, 2))
        // Dotted keys nest, so b.c and b.d share b. getString renders the int 5 as "5", getIntList
        // returns stored ints as ints, and getDoubleList widens them to 1.0 and 2.0.
        assertEquals(5, ItemUtilsJava.getInt(item, "a"))
        assertEquals(1.5, ItemUtilsJava.getDouble(item, "b.c"))
        assertEquals("5", ItemUtilsJava.getString(item, "a"))
        assertEquals(listOf("x", "y"), ItemUtilsJava.getStringList(item, "b.d"))
        assertEquals(listOf(1.0, 2.0), ItemUtilsJava.getDoubleList(item, "e"))
        assertEquals(listOf(1, 2), ItemUtilsJava.getIntList(item, "e"))
        // Setting null removes the key. Afterwards getInt and getDouble fall back to -1 and -1.0,
        // and reading from AIR gives the string "null".
        ItemUtilsJava.set(item, "b.c", null)
        ItemUtilsJava.set(item, "a", null)
        assertEquals(-1, ItemUtilsJava.getInt(item, "a"))
        assertEquals(-1.0, ItemUtilsJava.getDouble(item, "b.c"))
        assertEquals("null", ItemUtilsJava.getString(ItemStack(Material.AIR), "a"))
    }
}
