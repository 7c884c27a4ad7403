// Stand-in for the PanLingItem plugin's API: per-player data, set from the stand-in server's console.
package top.telsavan.panlingitem.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public final class PanLingAPI {

    private static final Map<String, String> data = new ConcurrentHashMap<>();

    public static String getPlayerData(Player player, PanLingStatic key) {
        return data.get(player.getUniqueId() + "/" + key);
    }

    public static void setPlayerData(Player player, PanLingStatic key, String value) {
        data.put(player.getUniqueId() + "/" + key, value);
    }
}
