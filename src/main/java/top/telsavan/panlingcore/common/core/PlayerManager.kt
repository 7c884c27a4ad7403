/*
 * Keeps an in-memory cache of per-player data keyed by UUID, backed by one JSON file per player
 * under the plugin data folder. Data is loaded at pre-login and for already-online players at
 * enable. The display name is filled in on join. Data is written back on quit or kick, every 1200
 * ticks, and at disable. A 20-tick schedule calls update on every cached entry, and getJob maps a
 * job code read from the PanLing item API to a JobType.
 */
package top.telsavan.panlingcore.common.core

import top.telsavan.panlingcore.PanLingCore
import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.common.core.player.attribute.AttributeData
import top.telsavan.panlingcore.common.core.player.job.JobType
import top.telsavan.panlingcore.taboolib.common.LifeCycle
import top.telsavan.panlingcore.taboolib.common.io.newFile
import top.telsavan.panlingcore.taboolib.common.platform.Awake
import top.telsavan.panlingcore.taboolib.common.platform.Schedule
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.taboolib.common.platform.function.dataFolder
import top.telsavan.panlingitem.api.PanLingAPI
import top.telsavan.panlingitem.api.PanLingStatic
import org.bukkit.Bukkit
import org.bukkit.OfflinePlayer
import org.bukkit.entity.Player
import org.bukkit.event.player.AsyncPlayerPreLoginEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerKickEvent
import org.bukkit.event.player.PlayerQuitEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object PlayerManager {

    /**
     * Read and written from the async pre-login handler, the async save task and main-thread
     * callers, hence the concurrent map; no code in this object removes entries.
     */
    val players = ConcurrentHashMap<UUID, PlayerData>()

    @Schedule(period = 20)
    fun update(){
        // The loop is weakly consistent, so an entry added while it runs may or may not be updated
        // on this pass.
        for ((_, u) in players) {
            u.update()
        }
    }

    fun getPlayerData(player: OfflinePlayer):PlayerData{
        return getPlayerData(player.uniqueId,player.name?:"none")
    }

    /**
     * If nothing is cached, a default entry with JobType.NONE is created and stored, so callers
     * always get a non-null result.
     */
    fun getPlayerData(player: UUID, name: String = "none"):PlayerData{
        return players.getOrPut(player){
            PlayerData(player, JobType.NONE,name, AttributeData(player))
        }
    }

    @Awake(LifeCycle.ENABLE)
    fun loadAll(){
        Bukkit.getOnlinePlayers().forEach { load(it) }
    }

    //每分钟保存一次
    @Schedule(period = 1200, async = true)
    @Awake(LifeCycle.DISABLE)
    fun saveAll(){
        Bukkit.getOnlinePlayers().forEach {  save(it) }
    }

    fun load(player: OfflinePlayer){
        load(player.uniqueId)
    }

    fun load(player: UUID){
        val file = newFile(dataFolder,"data/player/$player.json",create = false, folder = true)
        // With no saved file, a default entry is stored; otherwise the decoded file replaces any
        // cached entry for that UUID.
        if (file.exists().not()){
            players[player] = PlayerData(player,JobType.NONE,file.name, AttributeData(player))
        }else {
           players[player] = PanLingCore.json.decodeFromString(PlayerData.serializer(), file.readText())
        }
    }

    fun save(player: OfflinePlayer){
        save(player.uniqueId)
    }

    fun save(player: UUID){
        // Serializes the current entry, or a fresh default one if none is cached, and overwrites
        // the player's file.
        newFile(dataFolder,"data/player/$player.json").writeText(
            PanLingCore.json.encodeToString(PlayerData.serializer(), getPlayerData(player))
        )
    }

    @SubscribeEvent
    fun onPlayerJoin(event: AsyncPlayerPreLoginEvent){
        // Loading here, on the async pre-login thread, reads the file before the player is in the
        // world, and the read does not block the main thread.
        load(event.uniqueId)
    }

    @SubscribeEvent
    fun onPlayerJoin(event: PlayerJoinEvent){
        // The safe call skips the update when no entry exists for the player.
        players[event.player.uniqueId]?.name = event.player.name
    }

    @SubscribeEvent
    fun onLeave(event: PlayerQuitEvent){
        save(event.player.uniqueId)
    }

    @SubscribeEvent
    fun onLeave(event: PlayerKickEvent){
        save(event.player.uniqueId)
    }

    fun getJob(player: Player):JobType{
        // Codes "0", "1" and "2" map to the three jobs; any other result gives JobType.NONE.
        return when(PanLingAPI.getPlayerData(player,PanLingStatic.JOB)){
            "0" -> JobType.WARRIOR
            "1" -> JobType.SHOOTER
            "2" -> JobType.ALCHEMIST
            else -> JobType.NONE
        }
    }

}
