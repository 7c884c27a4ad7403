/*
 * Extension shortcut that fetches a player's record from PlayerManager.
 */
package top.telsavan.panlingcore.common.core.player

import org.bukkit.entity.Player

import top.telsavan.panlingcore.common.core.PlayerManager

fun Player.toData(): PlayerData {
    return PlayerManager.getPlayerData(this)
}
