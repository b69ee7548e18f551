/*
 * Dagger singleton component built from ChatModuleDI; its only entry point fills a
 * ChatDataProvider's injected members.
 */
package co.galtefen.alsma.data.data_providers.chat;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Injects the chat data sources of ChatModuleDI into a ChatDataProvider.
 */
@Singleton
@Component(modules = ChatModuleDI.class)
public interface ChatComponentDI {

    void inject(ChatDataProvider chatDataProvider);
}
