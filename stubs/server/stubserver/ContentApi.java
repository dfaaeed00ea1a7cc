// Part of the stand-in backend (see StubServer): Viewpoints, videos, bills and consultations.
package stubserver;

class ContentApi {

	static void register(StubServer server) {
	}

	/** Drops the state kept in memory. */
	static void reset() {
	}
}
