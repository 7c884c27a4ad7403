// Stand-in for Bukkit's JavaPlugin: the life cycle calls and the data folder.
package org.bukkit.plugin.java;

import java.io.File;

public abstract class JavaPlugin {

    private File dataFolder;

    public File getDataFolder() { return dataFolder; }
    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
}
