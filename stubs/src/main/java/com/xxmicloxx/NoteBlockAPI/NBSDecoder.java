// Stand-in for NoteBlockAPI (see README): only what GameEffecter calls.
package com.xxmicloxx.NoteBlockAPI;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads a Note Block Studio song in the classic .nbs format (little-endian). */
public class NBSDecoder {
	public static Song parse(File file) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			readShort(in); // length in ticks
			short layerCount = readShort(in);
			String title = readString(in);
			readString(in); // author
			readString(in); // original author
			readString(in); // description
			float speed = readShort(in) / 100f;
			// auto-saving, its minutes, time signature; minutes spent, left and right clicks, blocks added and removed
			in.skipNBytes(3 + 5 * 4);
			readString(in); // imported file name
			List<Song.Note> notes = new ArrayList<>();
			int tick = -1;
			for (short jump; (jump = readShort(in)) != 0;) {
				tick += jump;
				int layer = -1;
				for (short layerJump; (layerJump = readShort(in)) != 0;) {
					layer += layerJump;
					notes.add(new Song.Note(tick, layer, in.readUnsignedByte(), in.readUnsignedByte()));
				}
			}
			byte[] layerVolumes = new byte[layerCount];
			for (int layer = 0; layer < layerCount; layer++) {
				readString(in); // layer name
				layerVolumes[layer] = in.readByte();
			}
			return new Song(title, speed, notes, layerVolumes);
		}
	}

	private static short readShort(DataInputStream in) throws IOException {
		return Short.reverseBytes(in.readShort());
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[Integer.reverseBytes(in.readInt())];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
