/*
 * Dagger members injector that fills three fields of an App that already exists. injectMembers
 * reads the color resources and the controller from their providers at injection time. The file
 * URL provider is instead wrapped in DoubleCheck.lazy, so App gets a Lazy that calls its provider
 * on the first get and then keeps that one instance. The static inject methods assign the fields
 * directly, so those fields of App must stay reachable from this package.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.resources.IColorResources;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<IColorResources> mColorResourcesProvider;

  private final Provider<FileUrProvider> mImageUrlProvider;

  private final Provider<AppController> mAppControllerProvider;

  public App_MembersInjector(Provider<IColorResources> mColorResourcesProvider,
      Provider<FileUrProvider> mImageUrlProvider, Provider<AppController> mAppControllerProvider) {
    this.mColorResourcesProvider = mColorResourcesProvider;
    this.mImageUrlProvider = mImageUrlProvider;
    this.mAppControllerProvider = mAppControllerProvider;
  }

  public static MembersInjector<App> create(Provider<IColorResources> mColorResourcesProvider,
      Provider<FileUrProvider> mImageUrlProvider, Provider<AppController> mAppControllerProvider) {
    return new App_MembersInjector(mColorResourcesProvider, mImageUrlProvider, mAppControllerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectMColorResources(instance, mColorResourcesProvider.get());
    // Nothing is built here for this field. Each injectMembers call wraps the provider in a new
    // Lazy, so two App instances would not share a cached value through it.
    injectMImageUrlProvider(instance, DoubleCheck.lazy(mImageUrlProvider));
    injectMAppController(instance, mAppControllerProvider.get());
  }

  public static void injectMColorResources(App instance, IColorResources mColorResources) {
    instance.mColorResources = mColorResources;
  }

  public static void injectMImageUrlProvider(App instance, Lazy<FileUrProvider> mImageUrlProvider) {
    instance.mImageUrlProvider = mImageUrlProvider;
  }

  public static void injectMAppController(App instance, AppController mAppController) {
    instance.mAppController = mAppController;
  }
}
