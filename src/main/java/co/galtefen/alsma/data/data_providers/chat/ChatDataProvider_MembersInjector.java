/*
 * Sets the three dependency fields of a ChatDataProvider, api, localDb and emojiHandler, from
 * Dagger providers. injectMembers takes one value from each provider, in that fixed order, and
 * passes it to the matching static setter. The static setters can also be called on their own with
 * values obtained elsewhere, as DaggerChatComponentDI does.
 */
package co.galtefen.alsma.data.data_providers.chat;

import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDataProvider_MembersInjector implements MembersInjector<ChatDataProvider> {
  private final Provider<ChatApiDataSource> apiProvider;

  private final Provider<ChatLocalDataSource> localDbProvider;

  private final Provider<EmojiHandler> emojiHandlerProvider;

  public ChatDataProvider_MembersInjector(Provider<ChatApiDataSource> apiProvider,
      Provider<ChatLocalDataSource> localDbProvider,
      Provider<EmojiHandler> emojiHandlerProvider) {
    this.apiProvider = apiProvider;
    this.localDbProvider = localDbProvider;
    this.emojiHandlerProvider = emojiHandlerProvider;
  }

  public static MembersInjector<ChatDataProvider> create(
      Provider<ChatApiDataSource> apiProvider, Provider<ChatLocalDataSource> localDbProvider,
      Provider<EmojiHandler> emojiHandlerProvider) {
    return new ChatDataProvider_MembersInjector(apiProvider, localDbProvider, emojiHandlerProvider);
  }

  @Override
  public void injectMembers(ChatDataProvider instance) {
    // get() is called once per provider on each injection, so whether two injected objects share a
    // dependency depends on how the provider passed in was built.
    injectApi(instance, apiProvider.get());
    injectLocalDb(instance, localDbProvider.get());
    injectEmojiHandler(instance, emojiHandlerProvider.get());
  }

  /**
   * The setter writes the field directly and does no null check, so ChatDataProvider must keep api
   * visible to this package.
   */
  public static void injectApi(ChatDataProvider instance, ChatApiDataSource api) {
    instance.api = api;
  }

  public static void injectLocalDb(ChatDataProvider instance, ChatLocalDataSource localDb) {
    instance.localDb = localDb;
  }

  public static void injectEmojiHandler(ChatDataProvider instance, EmojiHandler emojiHandler) {
    instance.emojiHandler = emojiHandler;
  }
}
