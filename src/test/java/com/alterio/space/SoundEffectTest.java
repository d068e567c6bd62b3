/*
 * Checks the sound each game event makes for players with GameEffecter.effect. It also checks that
 * config flags, and a missing permission, silence those sounds. Cases are console lines for the
 * test server, and each expected string is the received lines that take joins with " | ".
 */
package com.alterio.space;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SoundEffectTest extends OnServer {
	/**
	 * The list ends with a wait so that delayed sounds land before the take. The /tpa chat always
	 * answers "Unknown command", so even silenced runs expect that message.
	 */
	static final String[] EVERY_EVENT = { "join Alex", "die Steve", "hold Steve IRON_SWORD", "attack Steve ZOMBIE", "shoot Steve",
			"spawn ZOMBIE", "portal Steve", "drop Steve", "gamemode Steve", "air Steve", "bucket Steve empty", "bucket Steve fill",
			"chat Steve hello", "chat Steve /tpa", "teleport Steve 1 2 3", "slot Steve", "click Steve STONE STONE",
			"interact Steve LEFT_CLICK_AIR", "quit Alex", "wait 10" };

	/**
	 * The ';' delimiter lets expected strings hold commas. With emptyValue "", a '' case expects
	 * nothing heard, as for a click outside any slot or a right click in air.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = ';', emptyValue = "", value = { "die Steve; sound ENTITY_WITHER_SPAWN 1.0 1.0 | sound ENTITY_CREEPER_DEATH 1.0 1.0",
			"portal Steve; sound ENTITY_GENERIC_EXPLODE 1.0 1.0 | sound BLOCK_FIRE_AMBIENT 1.0 1.0", "drop Steve; sound ENTITY_CHICKEN_EGG 1.0 1.0",
			"gamemode Steve; sound ENTITY_PLAYER_LEVELUP 1.0 1.0", "bucket Steve empty; sound BLOCK_ANVIL_BREAK 1.0 1.0",
			"bucket Steve fill; sound BLOCK_ANVIL_BREAK 1.0 1.0", "chat Steve /tpa; sound ENTITY_ITEM_PICKUP 1.0 1.0 | message Unknown command",
			"slot Steve; sound BLOCK_NOTE_HAT 1.0 1.0", "click Steve STONE STONE; sound ENTITY_BAT_TAKEOFF 1.0 1.0 | sound UI_BUTTON_CLICK 1.0 1.0",
			"click Steve AIR STONE; sound UI_BUTTON_CLICK 1.0 1.0", "click Steve STONE none; ''",
			"interact Steve LEFT_CLICK_AIR; sound ENTITY_ARROW_SHOOT 0.5 1.0", "interact Steve RIGHT_CLICK_AIR; ''" })
	void eventGivesItsSound(String line, String sounds) {
		run(EFFECT);
		// Clears Steve's own join sound before the event under test.
		take("Steve");
		run(line);
		assertEquals(sounds, take("Steve"));
	}

	@Test
	void joinQuitAndChatHeardByAll() {
		run(EFFECT, "join Alex GameEffecter.effect");
		// Steve hears his own join and then Alex's, each at volume 2.0.
		assertEquals("sound ENTITY_PLAYER_LEVELUP 2.0 1.0 | sound ENTITY_PLAYER_LEVELUP 2.0 1.0", take("Steve"));
		run("chat Alex hello");
		assertEquals("sound ENTITY_ITEM_PICKUP 1.0 1.0", take("Steve"));
		run("quit Alex");
		assertEquals("sound BLOCK_NOTE_BASS 1.0 1.0", take("Steve"));
	}

	@Test
	void airChangeOnceInFourSecondsPerPlayer() {
		run(EFFECT, "join Alex GameEffecter.effect");
		take("Steve");
		take("Alex");
		// A second air change within four seconds is silent, and each player is counted apart, so
		// Alex still hears his first.
		run("air Steve", "air Steve", "air Alex");
		assertEquals("sound ENTITY_ITEM_PICKUP 1.0 1.0", take("Steve"));
		assertEquals("sound ENTITY_ITEM_PICKUP 1.0 1.0", take("Alex"));
	}

	@Test
	void teleportHeardFiveTicksLaterAtNewPlace() {
		run(EFFECT, "teleport Steve 10 70 10");
		// Nothing yet, because the sound comes later.
		assertFalse(take("Steve").contains("PORTAL_TRAVEL"));
		run("wait 10");
		// The sound plays at the new place, which take does not strip.
		assertEquals("sound BLOCK_PORTAL_TRAVEL 0.5 1.0 at (10.0, 70.0, 10.0)", take("Steve"));
	}

	@Test
	void commandEffectFromConfig() throws Exception {
		editConfig("enable: false", "enable: true");
		editConfig("BLOCK_GLASS_BREAK(1.9+) or GLASS(1.8-)", "BLOCK_GLASS_BREAK");
		// Steve joins without the effect permission, yet the enabled /tpa entry still plays its
		// sound and effect.
		run("join Steve", "chat Steve /tpa");
		assertEquals("sound BLOCK_GLASS_BREAK 1.0 1.0 | effect STEP_SOUND STONE at (0.0, 65.62, 0.0) | message Unknown command", take("Steve"));
	}

	@Test
	void everyFlagOffSilencesEveryEvent() throws Exception {
		// Turns off every flag that is on by default, then reloads from the console.
		editConfig(": true", ": false");
		run("/ge reload", EFFECT);
		run(EVERY_EVENT);
		assertEquals("message Unknown command", take("Steve"));
	}

	@Test
	void attackFlagOffLeavesDeathSound() throws Exception {
		editConfig("Attack: true", "Attack: false");
		// Switching off Attack must leave the death sounds.
		run("/ge reload", EFFECT, "attack Steve ZOMBIE", "die Steve");
		assertEquals("sound ENTITY_PLAYER_LEVELUP 2.0 1.0 | sound ENTITY_WITHER_SPAWN 1.0 1.0 | sound ENTITY_CREEPER_DEATH 1.0 1.0", take("Steve"));
	}

	@Test
	void nothingWithoutEffectPermission() {
		// Without the effect permission no event gives output, only the command reply.
		run("join Steve");
		run(EVERY_EVENT);
		assertEquals("message Unknown command", take("Steve"));
	}
}
