// Part of the stand-in backend (see StubServer): Accounts, SMS codes and sessions.
package stubserver;

class AccountApi {

	static void register(StubServer server) {
	}

	/** Drops the state kept in memory. */
	static void reset() {
	}
}
