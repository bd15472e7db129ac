// Stand-in for the host (Forge): the event bus, holding the static @SubscribeEvent methods of the
// classes registered to it and calling those whose parameter takes the posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Method> handlers = new ArrayList<>();

    /**
     * A class registered again adds nothing.
     */
    public void register(Class<?> target) {
        for (Method method : target.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && !handlers.contains(method)) {
                handlers.add(method);
            }
        }
    }

    /**
     * Returns whether a handler cancelled the event.
     */
    public boolean post(Event event) {
        for (Method handler : handlers) {
            // Stops at the first cancellation, unlike Forge, which still calls handlers marked
            // receiveCanceled.
            if (event.isCanceled()) {
                break;
            }
            if (handler.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
