/*
 * Dagger module that builds the chat data sources from the Application and SynergySDK passed to
 * its constructor. Each binding is @Singleton, so a component built with this module keeps one
 * instance of each for its lifetime.
 */
package co.galtefen.alsma.data.data_providers.chat;

import android.app.Application;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class ChatModuleDI {

    private Application mApplicationpp;
    private SynergySDK mSDK;

    ChatModuleDI(Application application, SynergySDK SDK) {
        mApplicationpp = application;
        mSDK = SDK;
    }

    @Singleton
    @Provides
    ChatApiDataSource provideApiDataSource() {
        return new ChatApiDataSource(mSDK);
    }

    @Singleton
    @Provides
    ChatLocalDataSource provideLocalDataSource() {
        return new ChatLocalDataSource(mSDK);
    }

    @Singleton
    @Provides
    EmojiHandler provideEmojiHandlerlDataSource() {
        // The emoji handler is taken from the Companion's getInstance using the Application rather
        // than built with new.
        return EmojiHandler.Companion.getInstance(mApplicationpp);
    }

}
