// Stand-in for Bukkit's Event: what listeners receive.
package org.bukkit.event;

public abstract class Event {}
