package com.elsatia.desk.ui;

import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.screens.DesktopOverlayScreen;
import com.elsatia.desk.ui.screens.DesktopScreen;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.desk.ui.services.CharacterService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DesktopMain_Factory implements Factory<DesktopMain> {
  private final Provider<EBus> eBusProvider;

  private final Provider<DisplayClient> displayClientProvider;

  private final Provider<DesktopOverlayScreen> desktopOverlayScreenProvider;

  private final Provider<DesktopScreen> desktopScreenProvider;

  private final Provider<CharacterScreen> characterScreenProvider;

  private final Provider<CharacterService> characterServiceProvider;

  public DesktopMain_Factory(Provider<EBus> eBusProvider,
      Provider<DisplayClient> displayClientProvider,
      Provider<DesktopOverlayScreen> desktopOverlayScreenProvider,
      Provider<DesktopScreen> desktopScreenProvider,
      Provider<CharacterScreen> characterScreenProvider,
      Provider<CharacterService> characterServiceProvider) {
    this.eBusProvider = eBusProvider;
    this.displayClientProvider = displayClientProvider;
    this.desktopOverlayScreenProvider = desktopOverlayScreenProvider;
    this.desktopScreenProvider = desktopScreenProvider;
    this.characterScreenProvider = characterScreenProvider;
    this.characterServiceProvider = characterServiceProvider;
  }

  @Override
  public DesktopMain get() {
    return newInstance(eBusProvider.get(), displayClientProvider.get(), desktopOverlayScreenProvider.get(), desktopScreenProvider.get(), characterScreenProvider.get(), characterServiceProvider.get());
  }

  public static DesktopMain_Factory create(Provider<EBus> eBusProvider,
      Provider<DisplayClient> displayClientProvider,
      Provider<DesktopOverlayScreen> desktopOverlayScreenProvider,
      Provider<DesktopScreen> desktopScreenProvider,
      Provider<CharacterScreen> characterScreenProvider,
      Provider<CharacterService> characterServiceProvider) {
    return new DesktopMain_Factory(eBusProvider, displayClientProvider, desktopOverlayScreenProvider, desktopScreenProvider, characterScreenProvider, characterServiceProvider);
  }

  public static DesktopMain newInstance(EBus eBus, DisplayClient displayClient,
      DesktopOverlayScreen desktopOverlayScreen, DesktopScreen desktopScreen,
      CharacterScreen characterScreen, CharacterService characterService) {
    return new DesktopMain(eBus, displayClient, desktopOverlayScreen, desktopScreen, characterScreen, characterService);
  }
}
