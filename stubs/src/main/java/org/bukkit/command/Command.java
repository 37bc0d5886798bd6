// Stand-in for Bukkit's Command (see README.md).
package org.bukkit.command;

public class Command {
}
