// Stand-in of the host for CompoundTag: named values of an entity's saved data.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    /** False when the key is missing, as for data saved before the key existed. */
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
}
