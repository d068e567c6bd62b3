// Stand-in for NoteBlockAPI (see README): only what GameEffecter calls.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;

public class Song {
	record Note(int tick, int layer, int instrument, int key) {
	}

	private final String title;
	/** ticks a second */
	final float speed;
	/** in tick order */
	final List<Note> notes;
	/** percent, a layer each */
	final byte[] layerVolumes;

	Song(String title, float speed, List<Note> notes, byte[] layerVolumes) {
		this.title = title;
		this.speed = speed;
		this.notes = notes;
		this.layerVolumes = layerVolumes;
	}

	public String getTitle() {
		return title;
	}
}
