// Stand-in of the host for SynchedEntityData: the values the server
// hands to each client copy of an entity.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> items;

    private SynchedEntityData(Map<Integer, Object> items) { this.items = items; }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) items.get(key.id()); }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!items.containsKey(key.id())) throw new IllegalArgumentException("Unknown data id " + key.id());
        items.put(key.id(), value);
    }

    /** What the host's client copy receives each tick: every synched value of the server's entity. */
    public void assignValues(SynchedEntityData from) { items.putAll(from.items); }

    public static class Builder {
        private final Map<Integer, Object> items = new HashMap<>();

        public Builder(SyncedDataHolder entity) { }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            items.put(key.id(), value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}
