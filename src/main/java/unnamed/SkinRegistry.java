package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SkinRegistry {

    private static final Map skins = new HashMap();

    public static synchronized void register(String name, BoardRenderer2 brd) {
        Preconditions.checkArgument(!skins.containsKey(name));
        skins.put(name, brd);
    }

    public static synchronized Set getSkinNames() {
        return skins.keySet();
    }

    public static synchronized BoardRenderer2 getSkin(String name) {
        return (BoardRenderer2)skins.get(name);
    }

}
