package com.elsatia.desk.ui;

import com.elsatia.desk.ui.services.ResourseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class GraphicsModule_ResourseManagerFactory implements Factory<ResourseManager> {
  @Override
  public ResourseManager get() {
    return resourseManager();
  }

  public static GraphicsModule_ResourseManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResourseManager resourseManager() {
    return Preconditions.checkNotNullFromProvides(GraphicsModule.resourseManager());
  }

  private static final class InstanceHolder {
    private static final GraphicsModule_ResourseManagerFactory INSTANCE = new GraphicsModule_ResourseManagerFactory();
  }
}
