/*
 * Reads, by reflection, the key-value map inside the private api object of the running ApiServer,
 * so tests can check what the app sent.
 */
package m.sanook.com.more;

import java.lang.reflect.Field;
import java.util.Map;

import server.ApiServer;

/** What devices sent to the server stand-in ("token/uuid", "meta/uuid", "reg/regId", ...). */
public final class ServerState {
    @SuppressWarnings("unchecked")
    public static Map<String, String> kv() throws Exception {
        Field api = ApiServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(ApiServer.start());
        Field kv = a.getClass().getDeclaredField("kv");
        kv.setAccessible(true);
        // The live map object is returned, so entries the server adds later show through to a
        // caller that keeps it.
        return (Map<String, String>) kv.get(a);
    }
}
