// Stand-in for NoteBlockAPI (see README): only what GameEffecter calls.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** Plays a song on a thread of its own, each note as a sound to every player added. */
public abstract class SongPlayer {
	private static final Sound[] INSTRUMENTS = { Sound.BLOCK_NOTE_HARP, Sound.BLOCK_NOTE_BASS, Sound.BLOCK_NOTE_BASEDRUM,
			Sound.BLOCK_NOTE_SNARE, Sound.BLOCK_NOTE_HAT };

	private final Song song;
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private volatile boolean playing;
	private boolean autoDestroy;

	protected SongPlayer(Song song) {
		this.song = song;
	}

	public void addPlayer(Player player) {
		players.add(player);
		NoteBlockPlayerMain.playingSongs.computeIfAbsent(player.getName(), name -> new CopyOnWriteArrayList<>()).add(this);
	}

	void removePlayer(Player player) {
		players.remove(player);
	}

	/** An auto-destroyed player is dropped when its song ends. */
	public void setAutoDestroy(boolean autoDestroy) {
		this.autoDestroy = autoDestroy;
	}

	public void setPlaying(boolean playing) {
		boolean start = playing && !this.playing;
		this.playing = playing;
		if (start) {
			Thread thread = new Thread(this::play, "Song " + song.getTitle());
			thread.setDaemon(true);
			thread.start();
		}
	}

	private void play() {
		long start = System.currentTimeMillis();
		for (Song.Note note : song.notes) {
			try {
				Thread.sleep(Math.max(0, start + (long) (note.tick() * 1000 / song.speed) - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				return;
			}
			if (!playing) {
				return;
			}
			Sound sound = note.instrument() < INSTRUMENTS.length ? INSTRUMENTS[note.instrument()] : INSTRUMENTS[0];
			// key 45 is pitch 1; each octave up doubles it
			float pitch = (float) Math.pow(2, (note.key() - 45) / 12.0);
			for (Player player : players) {
				player.playSound(player.getLocation(), sound, song.layerVolumes[note.layer()] / 100f, pitch);
			}
		}
		playing = false;
		if (autoDestroy) {
			for (Player player : players) {
				List<SongPlayer> songs = NoteBlockPlayerMain.playingSongs.get(player.getName());
				if (songs != null) {
					songs.remove(this);
				}
			}
		}
	}
}
