package com.elsatia.desk.ui;

import com.elsatia.desk.ui.events.EBus;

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
public final class GraphicsModule_EbusFactory implements Factory<EBus> {
  @Override
  public EBus get() {
    return ebus();
  }

  public static GraphicsModule_EbusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EBus ebus() {
    return Preconditions.checkNotNullFromProvides(GraphicsModule.ebus());
  }

  private static final class InstanceHolder {
    private static final GraphicsModule_EbusFactory INSTANCE = new GraphicsModule_EbusFactory();
  }
}
