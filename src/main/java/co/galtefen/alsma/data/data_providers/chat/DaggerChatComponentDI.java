/*
 * Implements ChatComponentDI by turning the three ChatModuleDI factories into providers and using
 * them to fill a ChatDataProvider's fields. A ChatModuleDI must be given to the Builder before
 * build(). The constructor then wraps each factory in DoubleCheck, so each dependency is created
 * on first use and the same object goes to every later inject call on this component. inject sets
 * api, localDb and emojiHandler in that order through ChatDataProvider_MembersInjector's static
 * setters.
 */
package co.galtefen.alsma.data.data_providers.chat;

import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponentDI implements ChatComponentDI {
  private Provider<ChatApiDataSource> provideApiDataSourceProvider;

  private Provider<ChatLocalDataSource> provideLocalDataSourceProvider;

  private Provider<EmojiHandler> provideEmojiHandlerlDataSourceProvider;

  private DaggerChatComponentDI(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first value and synchronizes its creation, which is what
    // makes the module's @Singleton bindings hold per component.
    this.provideApiDataSourceProvider = DoubleCheck.provider(ChatModuleDI_ProvideApiDataSourceFactory.create(builder.chatModuleDI));
    this.provideLocalDataSourceProvider = DoubleCheck.provider(ChatModuleDI_ProvideLocalDataSourceFactory.create(builder.chatModuleDI));
    this.provideEmojiHandlerlDataSourceProvider = DoubleCheck.provider(ChatModuleDI_ProvideEmojiHandlerlDataSourceFactory.create(builder.chatModuleDI));
  }

  @Override
  public void inject(ChatDataProvider chatDataProvider) {
    injectChatDataProvider(chatDataProvider);
  }

  private ChatDataProvider injectChatDataProvider(ChatDataProvider instance) {
    ChatDataProvider_MembersInjector.injectApi(instance, provideApiDataSourceProvider.get());
    ChatDataProvider_MembersInjector.injectLocalDb(instance, provideLocalDataSourceProvider.get());
    ChatDataProvider_MembersInjector.injectEmojiHandler(instance, provideEmojiHandlerlDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatModuleDI chatModuleDI;

    private Builder() {
    }

    public ChatComponentDI build() {
      // Throws IllegalStateException if chatModuleDI was never set, because ChatModuleDI's only
      // constructor needs an Application and a SynergySDK.
      Preconditions.checkBuilderRequirement(chatModuleDI, ChatModuleDI.class);
      return new DaggerChatComponentDI(this);
    }

    public Builder chatModuleDI(ChatModuleDI chatModuleDI) {
      // A null module is rejected here rather than later at build().
      this.chatModuleDI = Preconditions.checkNotNull(chatModuleDI);
      return this;
    }
  }
}
