// Stand-in for NoteBlockAPI (see README): only what GameEffecter calls.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class NoteBlockPlayerMain {
	/** the song players each player hears, by player name */
	static final Map<String, List<SongPlayer>> playingSongs = new ConcurrentHashMap<>();

	/** Stops every song the player hears. */
	public static void stopPlaying(Player player) {
		List<SongPlayer> songs = playingSongs.remove(player.getName());
		if (songs != null) {
			for (SongPlayer song : songs) {
				song.removePlayer(player);
			}
		}
	}
}
