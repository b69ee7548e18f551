/*
 * Adapts ChatModuleDI.provideEmojiHandlerlDataSource to Dagger's Factory interface, with get()
 * delegating through provideInstance to the proxy. The factory caches nothing: each get() calls
 * the module method again, and DaggerChatComponentDI wraps it in DoubleCheck to keep a single
 * instance.
 */
package co.galtefen.alsma.data.data_providers.chat;

import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModuleDI_ProvideEmojiHandlerlDataSourceFactory implements Factory<EmojiHandler> {
  private final ChatModuleDI module;

  public ChatModuleDI_ProvideEmojiHandlerlDataSourceFactory(ChatModuleDI module) {
    this.module = module;
  }

  @Override
  public EmojiHandler get() {
    return provideInstance(module);
  }

  public static EmojiHandler provideInstance(ChatModuleDI module) {
    return proxyProvideEmojiHandlerlDataSource(module);
  }

  public static ChatModuleDI_ProvideEmojiHandlerlDataSourceFactory create(ChatModuleDI module) {
    return new ChatModuleDI_ProvideEmojiHandlerlDataSourceFactory(module);
  }

  public static EmojiHandler proxyProvideEmojiHandlerlDataSource(ChatModuleDI instance) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideEmojiHandlerlDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
