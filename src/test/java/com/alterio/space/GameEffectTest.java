/*
 * Checks the plug-in's first start, its /ge commands and song playback, as seen by players on the
 * test server. Each test gets a fresh server and data folder from OnServer. It then feeds console
 * lines and compares what each player received since the last take. The /ge commands need the
 * permissions that ADMIN joins Steve with, while Alex joins without any.
 */
package com.alterio.space;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class GameEffectTest extends OnServer {
	/**
	 * Failed playsound and playeffect share this prefix, and each test appends the part that names
	 * the wrong argument.
	 */
	static final String PLAY_ERROR = "message §c播放时出现了一个错误，玩家不存在？错误的";

	@Test
	void enableWritesDefaultConfigAndSong() throws Exception {
		String config = Files.readString(file("config.yml"));
		assertTrue(config.startsWith("Version: 110\n"));
		assertTrue(config.contains("/tpa:\n    enable: false\n    Sound: BLOCK_GLASS_BREAK(1.9+) or GLASS(1.8-)\n    Effect: STONE\n"));
		// Counts the enabled flags: splitting with limit -1 keeps trailing empty pieces, so pieces
		// minus one is the count, as "a: true\nb: true" gives 3 pieces, 2 matches.
		assertEquals(18, config.split(": true", -1).length - 1);
		// The song written to the data folder must match the bundled resource byte for byte.
		assertArrayEquals(getClass().getResourceAsStream("/Relate.nbs").readAllBytes(), Files.readAllBytes(file("Relate.nbs")));
	}

	@Test
	void version110ConfigKeepsItsValues() throws Exception {
		// Restarting after the edit makes the plug-in load a config that is already at version
		// 110, and the edited value must survive that load.
		editConfig("Chat: true", "Chat: false");
		stop();
		start();
		assertTrue(Files.readString(file("config.yml")).contains("Chat: false"));
		run(EFFECT);
		// Clears Steve's join output, so only the chat's output is left to check.
		take("Steve");
		run("chat Steve hello");
		assertEquals("", take("Steve"));
	}

	@Test
	void noArgumentsGivesHelpHint() {
		run(ADMIN, "chat Steve /ge");
		assertEquals("message §c输入/ge help查阅帮助信息。", take("Steve"));
	}

	@Test
	void helpListsCommands() {
		run(ADMIN, "chat Steve /ge help");
		String got = take("Steve");
		// The help must hold exactly nine messages, counted the same way as the flags above.
		assertEquals(9, got.split("message ", -1).length - 1);
		assertTrue(got.contains("message /ge playeffect <玩家名字> <方块名> 为指定玩家播放指定特效"));
	}

	@Test
	void withoutPermissionsRefused() {
		run("join Alex", "chat Alex /ge help");
		assertEquals("message §a抱歉，您没有权限 GameEffecter.admin ！", take("Alex"));
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		// Adds the effect permission so Steve hears event sounds, not only command replies.
		run(ADMIN + " GameEffecter.effect");
		take("Steve");
		editConfig("Drop: true", "Drop: false");
		// The only sound expected is the chat sound of the reload command itself, so the drop
		// after the reload must now be silent.
		run("chat Steve /ge reload", "drop Steve");
		assertEquals("sound ENTITY_ITEM_PICKUP 1.0 1.0", take("Steve"));
	}

	@Test
	void playsoundToPlayer() {
		// Lowercase "alex" still finds Alex, since player lookup ignores case; the numbers are
		// volume and pitch, printed as floats.
		run(ADMIN, "join Alex", "chat Steve /ge playsound alex BLOCK_GLASS_BREAK 2 0.5");
		assertEquals("sound BLOCK_GLASS_BREAK 2.0 0.5", take("Alex"));
		// An unknown player and an unknown sound give the sender the same error.
		run("chat Steve /ge playsound Nobody GLASS 1 1", "chat Steve /ge playsound Alex NOPE 1 1");
		assertEquals(PLAY_ERROR + "音色？ | " + PLAY_ERROR + "音色？", take("Steve"));
	}

	@Test
	void playeffectToPlayer() {
		run(ADMIN, "join Alex", "chat Steve /ge playeffect Alex STONE", "chat Steve /ge playeffect Alex NOPE");
		assertEquals("effect STEP_SOUND STONE", take("Alex"));
		assertEquals(PLAY_ERROR + "方块名字？", take("Steve"));
	}

	@Test
	void playsongToPlayer() {
		// The wait lets the song thread play its first notes. Pitch 0.5 is key 33, since
		// 2^((33-45)/12) = 0.5, and volume 0.8 comes from a layer volume of 80.
		run(ADMIN, "join Alex", "chat Steve /ge playsong Relate.nbs Alex", "wait 2", "chat Steve /ge playsong Nope.nbs Alex");
		assertTrue(take("Alex").startsWith("sound BLOCK_NOTE_HARP 1.0 1.0 | sound BLOCK_NOTE_BASS 0.8 0.5"));
		assertEquals("message 开始给玩家播放了乐曲 Relate | message §c播放时出现了一个错误，文件不存在？玩家不存在？"
				+ " | message §c注意:文件需要写入后缀名：例如：De_er.nbs", take("Steve"));
	}

	@Test
	void playsongallToEveryone() {
		run(ADMIN, "join Alex", "chat Steve /ge playsongall Relate.nbs", "wait 2");
		assertTrue(take("Alex").startsWith("sound BLOCK_NOTE_HARP 1.0 1.0"));
		String steve = take("Steve");
		assertTrue(steve.contains("message 开始给所有玩家播放了乐曲 Relate") && steve.contains("sound BLOCK_NOTE_HARP 1.0 1.0"));
	}

	@Test
	void stopsongAndStopallStopSongs() {
		// Pitch 2.0 is key 57, since 2^((57-45)/12) = 2.
		String octaveUp = "BLOCK_NOTE_HARP 1.0 2.0"; // at 0.6 s
		// Stopping Alex's song before the wait means only Steve should hear the later note.
		run(ADMIN, "join Alex", "chat Steve /ge playsongall Relate.nbs", "chat Steve /ge stopsong Alex", "wait 16");
		assertFalse(take("Alex").contains(octaveUp));
		assertTrue(take("Steve").contains(octaveUp));
		run("chat Steve /ge playsongall Relate.nbs", "chat Steve /ge stopall", "wait 16");
		assertFalse(take("Alex").contains(octaveUp));
		assertFalse(take("Steve").contains(octaveUp));
	}
}
