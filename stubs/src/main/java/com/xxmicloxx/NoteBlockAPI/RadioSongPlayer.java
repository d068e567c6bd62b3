// Stand-in for NoteBlockAPI (see README): only what GameEffecter calls.
package com.xxmicloxx.NoteBlockAPI;

/** Plays the song to each player where that player stands. */
public class RadioSongPlayer extends SongPlayer {
	public RadioSongPlayer(Song song) {
		super(song);
	}
}
