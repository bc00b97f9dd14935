// Part of the stand-in for the app's backend server: one backend service. It gets the parsed request and returns
// the whole reply text (build it with Envelope); an exception becomes a failure envelope.
package stubserver;

public interface Handler {
	String handle(Request r) throws Exception;
}
