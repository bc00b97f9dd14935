// Part of the stand-in for the app's backend server (no real backend is at hand): which of the app's senders
// posted a request, told apart by the body's form; PATH is the fallback keyed by the URL path alone.
package stubserver;

public enum Kind {
	/** SandService: raw unsigned "apiName=...&..." bodies; routed by apiName. */
	SS,
	/** SandService2: "apiName=X&json={...}"; routed by business code + screen tag (the json's apiName). */
	SS2,
	/** SandService3: "apiName=mobileshop&" + sorted fields + "&sign="; routed by method. */
	SS3,
	/** SandService4: sorted fields + "&mobilesign="; routed by apiName/method, apiName or method. */
	SS4,
	/** Any body, routed by the URL path ("/photo", "/notify"...) when no handler of its kind matched. */
	PATH
}
