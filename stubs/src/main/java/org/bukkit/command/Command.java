// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.command;

public class Command {
}
