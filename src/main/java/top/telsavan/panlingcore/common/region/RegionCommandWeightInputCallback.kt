/*
 * Stores the weight typed into the book on the region, saves the region, then tells the player.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.entity.Player
import top.telsavan.panlingcore.common.region.data.RegionData
import top.telsavan.panlingcore.utils.info

internal class RegionCommandWeightInputCallback(val data: RegionData, val sender: Player) :
    Function1<List<String>, Unit> {

    override fun invoke(it: List<String>) {
        // Only the first line counts: "12" gives 12, while no line at all or text such as "abc"
        // gives 0.
        data.weight = it.firstOrNull()?.toIntOrNull() ?: 0
        RegionManager.save(data)
        info(sender, "修改完成!")
    }

}
