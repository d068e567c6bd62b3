package com.alterio.space;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Loads the plug-in as the stand-in server does, its data folder in a temporary directory. */
abstract class OnServer {
	static final String EFFECT = "join Steve GameEffecter.effect";
	static final String ADMIN = "join Steve GameEffecter.admin GameEffecter.commandplay GameEffecter.song";

	@TempDir
	Path plugins;

	@BeforeEach
	void start() throws Exception {
		Server.start(new File("target/classes"), plugins.toFile());
	}

	@AfterEach
	void stop() {
		Server.stop();
	}

	/** Console lines of the stand-in server. */
	static void run(String... lines) {
		for (String line : lines) {
			Server.handle(line);
		}
	}

	/** What the player got since the last take, " | " between, without the place where players start. */
	static String take(String name) {
		List<String> received = Bukkit.getPlayer(name).received;
		synchronized (received) {
			String got = String.join(" | ", received).replace(" at (0.0, 64.0, 0.0)", "");
			received.clear();
			return got;
		}
	}

	Path file(String name) {
		return plugins.resolve("GameEffecter").resolve(name);
	}

	void editConfig(String from, String to) throws IOException {
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace(from, to));
	}
}
