// Part of the stand-in for the app's backend server: a group of backend services. Any class of package stubserver
// that implements Area (with a no-arg constructor) is found when the server starts, and its register() is run once.
package stubserver;

public interface Area {
	/** Registers this area's handlers with Handlers.on(kind, name, handler). */
	void register();
}
