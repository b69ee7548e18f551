/*
 * Exposes AppModule.getHttpProxyCacheServer as a Factory. It takes no other dependencies, so get()
 * only forwards to the module, which builds a fresh server with default settings on every call;
 * the factory keeps none.
 */
package co.galtefen.alsma.core;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetHttpProxyCacheServerFactory implements Factory<HttpProxyCacheServer> {
    private final AppModule module;

    public AppModule_GetHttpProxyCacheServerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public HttpProxyCacheServer get() {
        return provideInstance(module);
    }

    public static HttpProxyCacheServer provideInstance(AppModule module) {
        return proxyGetHttpProxyCacheServer(module);
    }

    public static AppModule_GetHttpProxyCacheServerFactory create(AppModule module) {
        return new AppModule_GetHttpProxyCacheServerFactory(module);
    }

    public static HttpProxyCacheServer proxyGetHttpProxyCacheServer(AppModule instance) {
        // checkNotNull turns a null return into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.getHttpProxyCacheServer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
