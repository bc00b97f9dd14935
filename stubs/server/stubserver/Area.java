// Part of the stand-in for the app's backend server: a group of backend services. Any class of package stubserver
// that implements Area (with a no-arg constructor) is found when the server starts, and its register() is run at
// each start.
package stubserver;

public interface Area {
	/** Begins this area's state afresh from the data files, then registers its handlers with Handlers.on. */
	void register();
}
