package com.elsatia.desk.ui.server;

import com.elsatia.desk.ui.events.EBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DisplayClient_Factory implements Factory<DisplayClient> {
  private final Provider<EBus> eBusProvider;

  public DisplayClient_Factory(Provider<EBus> eBusProvider) {
    this.eBusProvider = eBusProvider;
  }

  @Override
  public DisplayClient get() {
    return newInstance(eBusProvider.get());
  }

  public static DisplayClient_Factory create(Provider<EBus> eBusProvider) {
    return new DisplayClient_Factory(eBusProvider);
  }

  public static DisplayClient newInstance(EBus eBus) {
    return new DisplayClient(eBus);
  }
}
