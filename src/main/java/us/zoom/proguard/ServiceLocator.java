package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules' services by their interface: a module registers its implementation, the others
 * look it up (null while no module gives one).
 */
public final class ServiceLocator {

    @NonNull
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    @NonNull
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    @NonNull
    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> void register(@NonNull Class<T> type, @NonNull T service) {
        services.put(type, service);
    }

    @Nullable
    public <T> T getService(@NonNull Class<T> type) {
        return type.cast(services.get(type));
    }
}
