// Stand-in for Bukkit's Chunk: a 16x16 column by its coordinates.
package org.bukkit;

/**
 * Bukkit's Chunk is an interface with getX and getZ; this record has x() and z().
 */
public record Chunk(int x, int z) {}
