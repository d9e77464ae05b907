// Stand-in of the host for BusBuilder.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class BusBuilder {
    public static BusBuilder builder() { return new BusBuilder(); }

    public IEventBus build() {
        return new IEventBus() {
            private final List<Object[]> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                boolean statics = target instanceof Class<?>;
                Class<?> type = statics ? (Class<?>) target : target.getClass();
                for (Method m : type.getDeclaredMethods()) {
                    // Annotated methods without a single Event parameter are skipped silently,
                    // where Forge throws.
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                            && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                        m.setAccessible(true);
                        listeners.add(new Object[]{statics ? null : target, m});
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                // Every matching listener runs, even after one cancels, in registration order with
                // no priorities, unlike Forge.
                for (Object[] l : List.copyOf(listeners)) {
                    Method m = (Method) l[1];
                    if (!m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.invoke(l[0], event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException r) throw r;
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
