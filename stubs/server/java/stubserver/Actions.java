// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

/** Registers every area's actions with the server. */
final class Actions {
    static void registerAll(StubServer s) {
        CoreActions.register(s);
        AccountActions.register(s);
        SocialActions.register(s);
        WorksActions.register(s);
        ContentActions.register(s);
        StoreActions.register(s);
    }
}
