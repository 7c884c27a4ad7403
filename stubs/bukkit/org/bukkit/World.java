// Stand-in for Bukkit's World: a name and the chunks loaded in it.
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

public class World {

    private final String name;
    private final Set<Chunk> loadedChunks = new HashSet<>();

    World(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean loadChunk(Chunk chunk) {
        return loadedChunks.add(chunk);
    }
}
