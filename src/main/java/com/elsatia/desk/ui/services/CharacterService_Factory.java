/*
 * Dagger factory that builds a CharacterService from three providers: get() takes the display
 * client, character screen and event bus from their providers and passes them to the constructor
 * through newInstance. Each call to get() builds a new service; the ScopeMetadata annotation
 * records the Singleton scope for the code that wraps this factory.
 */
package com.elsatia.desk.ui.services;

import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.server.DisplayClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CharacterService_Factory implements Factory<CharacterService> {
  private final Provider<DisplayClient> displayClientProvider;

  private final Provider<CharacterScreen> characterScreenProvider;

  private final Provider<EBus> eBusProvider;

  public CharacterService_Factory(Provider<DisplayClient> displayClientProvider,
      Provider<CharacterScreen> characterScreenProvider, Provider<EBus> eBusProvider) {
    this.displayClientProvider = displayClientProvider;
    this.characterScreenProvider = characterScreenProvider;
    this.eBusProvider = eBusProvider;
  }

  @Override
  public CharacterService get() {
    // Each call asks every provider for a value again and builds a new service.
    return newInstance(displayClientProvider.get(), characterScreenProvider.get(), eBusProvider.get());
  }

  public static CharacterService_Factory create(Provider<DisplayClient> displayClientProvider,
      Provider<CharacterScreen> characterScreenProvider, Provider<EBus> eBusProvider) {
    return new CharacterService_Factory(displayClientProvider, characterScreenProvider, eBusProvider);
  }

  /**
   * Static path to the constructor for code that already holds the three dependencies.
   */
  public static CharacterService newInstance(DisplayClient displayClient,
      CharacterScreen characterScreen, EBus eBus) {
    return new CharacterService(displayClient, characterScreen, eBus);
  }
}
