/*
 * Adapts ChatModuleDI.provideLocalDataSource to Dagger's Factory interface. Each get() calls the
 * module method afresh, so a new ChatLocalDataSource is built on every call unless the factory is
 * wrapped, as DaggerChatComponentDI does with DoubleCheck.
 */
package co.galtefen.alsma.data.data_providers.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModuleDI_ProvideLocalDataSourceFactory implements Factory<ChatLocalDataSource> {
  private final ChatModuleDI module;

  public ChatModuleDI_ProvideLocalDataSourceFactory(ChatModuleDI module) {
    this.module = module;
  }

  @Override
  public ChatLocalDataSource get() {
    return provideInstance(module);
  }

  public static ChatLocalDataSource provideInstance(ChatModuleDI module) {
    return proxyProvideLocalDataSource(module);
  }

  public static ChatModuleDI_ProvideLocalDataSourceFactory create(ChatModuleDI module) {
    return new ChatModuleDI_ProvideLocalDataSourceFactory(module);
  }

  public static ChatLocalDataSource proxyProvideLocalDataSource(ChatModuleDI instance) {
    // A null result becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
