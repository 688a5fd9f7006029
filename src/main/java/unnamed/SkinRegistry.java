/*
 * Keeps loaded skins in a static name-to-Skin map behind synchronized methods. register rejects a
 * name that is already present through a precondition, and lookups of unknown names return null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SkinRegistry {

    private static final Map skins = new HashMap();

    public static synchronized void register(String name, Skin skin) {
        Preconditions.checkArgument(!skins.containsKey(name));
        skins.put(name, skin);
    }

    public static synchronized Set getSkinNames() {
        return skins.keySet();
    }

    public static synchronized Skin getSkin(String name) {
        return (Skin)skins.get(name);
    }

}
