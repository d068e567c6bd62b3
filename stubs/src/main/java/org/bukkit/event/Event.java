// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.event;

public abstract class Event {
	/** No other plug-in runs on the stand-in server to cancel an event. */
	public boolean isCancelled() {
		return false;
	}
}
