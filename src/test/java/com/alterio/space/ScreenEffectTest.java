/*
 * Checks the visual effects that players with GameEffecter.effect get: nausea on teleport, block
 * particles on melee hits, and smoke when a mob spawns. Before each test Steve joins with that
 * permission, and his join output is cleared.
 */
package com.alterio.space;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ScreenEffectTest extends OnServer {
	/**
	 * Eye height is the start height 64 plus 1.62, which gives 65.62.
	 */
	static final String EYES = " at (0.0, 65.62, 0.0)";

	@BeforeEach
	void join() {
		run(EFFECT);
		take("Steve");
	}

	@Test
	void teleportGivesNauseaNotAgainWhileItRuns() {
		run("teleport Steve 1 2 3", "teleport Steve 4 5 6");
		// The second teleport comes while the nausea still runs, so the potion must appear once.
		assertEquals(1, take("Steve").split("potion CONFUSION 80 1", -1).length - 1);
	}

	/** Also AttackSound's sound for each sword. */
	@ParameterizedTest
	@CsvSource({ "WOOD_SWORD, ZOMBIE, WOOD, ENTITY_ZOMBIE_ATTACK_DOOR_WOOD 1.0", "STONE_SWORD, ZOMBIE, STONE, BLOCK_STONE_BREAK 2.0",
			"IRON_SWORD, SKELETON, IRON_BLOCK, ENTITY_BLAZE_HURT 1.0", "GOLD_SWORD, IRON_GOLEM, GOLD_BLOCK, ENTITY_BLAZE_HURT 1.0",
			"DIAMOND_SWORD, ZOMBIE, DIAMOND_BLOCK, ENTITY_BLAZE_HURT 1.0", "AIR, ZOMBIE, BED_BLOCK, BLOCK_GRASS_BREAK 1.0" })
	void attackEffectAndSoundFollowSword(String sword, String target, String block, String sound) {
		run("hold Steve " + sword, "attack Steve " + target);
		String got = take("Steve");
		assertTrue(got.contains("effect STEP_SOUND " + block + EYES));
		// The redstone particle is expected only for a zombie target.
		assertEquals(target.equals("ZOMBIE"), got.contains("effect STEP_SOUND REDSTONE_BLOCK" + EYES));
		assertTrue(got.contains("sound " + sound + " 1.0"));
	}

	@Test
	void shootDamagesShooterByNothing() {
		run("shoot Steve");
		assertEquals("damage 0.0", take("Steve"));
	}

	@Test
	void spawnGivesNineSmokesToPermittedPlayers() {
		run("join Alex", "spawn ZOMBIE");
		String got = take("Steve");
		// Nine smokes, one for each BlockFace constant. Only the first is at eye height; the rest
		// play at the start position, which take strips.
		assertEquals(9, got.split("effect SMOKE ", -1).length - 1);
		assertTrue(got.contains("effect SMOKE UP" + EYES + " | effect SMOKE NORTH | "));
		// Alex lacks the effect permission, so he sees none of it.
		assertEquals("", take("Alex"));
	}
}
