// Part of the stand-in backend (see StubServer): Appointments and their photos.
package stubserver;

class AppointmentApi {

	static void register(StubServer server) {
	}

	/** Drops the state kept in memory. */
	static void reset() {
	}
}
