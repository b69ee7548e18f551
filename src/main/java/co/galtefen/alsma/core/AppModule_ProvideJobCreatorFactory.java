/*
 * Supplies a JobCreator to Dagger by calling AppModule.provideJobCreator. The instance get,
 * provideInstance and the static proxy all end in that one module call. The factory stores no
 * instance, so each get asks the module again.
 */
package co.galtefen.alsma.core;

import com.evernote.android.job.JobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideJobCreatorFactory implements Factory<JobCreator> {
  private final AppModule module;

  public AppModule_ProvideJobCreatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JobCreator get() {
    return provideInstance(module);
  }

  public static JobCreator provideInstance(AppModule module) {
    return proxyProvideJobCreator(module);
  }

  public static AppModule_ProvideJobCreatorFactory create(AppModule module) {
    return new AppModule_ProvideJobCreatorFactory(module);
  }

  public static JobCreator proxyProvideJobCreator(AppModule instance) {
    // A null from the module throws with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideJobCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
