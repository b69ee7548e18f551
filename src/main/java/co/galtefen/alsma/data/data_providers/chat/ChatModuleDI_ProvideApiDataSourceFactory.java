/*
 * Adapts ChatModuleDI.provideApiDataSource to Dagger's Factory interface: get() goes through
 * provideInstance and the proxy to the module method, and a null result is rejected.
 */
package co.galtefen.alsma.data.data_providers.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModuleDI_ProvideApiDataSourceFactory implements Factory<ChatApiDataSource> {
  private final ChatModuleDI module;

  public ChatModuleDI_ProvideApiDataSourceFactory(ChatModuleDI module) {
    this.module = module;
  }

  @Override
  public ChatApiDataSource get() {
    return provideInstance(module);
  }

  public static ChatApiDataSource provideInstance(ChatModuleDI module) {
    return proxyProvideApiDataSource(module);
  }

  public static ChatModuleDI_ProvideApiDataSourceFactory create(ChatModuleDI module) {
    return new ChatModuleDI_ProvideApiDataSourceFactory(module);
  }

  public static ChatApiDataSource proxyProvideApiDataSource(ChatModuleDI instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNull(instance.provideApiDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
