// Part of the stand-in backend (see StubServer): Home feed, hospitals, departments, doctors and search.
package stubserver;

class HomeApi {

	static void register(StubServer server) {
	}
}
