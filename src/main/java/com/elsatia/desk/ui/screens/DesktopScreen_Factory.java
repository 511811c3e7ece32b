package com.elsatia.desk.ui.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatia.desk.ui.services.CharacterService;
import com.elsatia.desk.ui.services.ResourseManager;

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
public final class DesktopScreen_Factory implements Factory<DesktopScreen> {
  private final Provider<ResourseManager> resourseManagerProvider;

  private final Provider<SpriteBatch> spriteBatchProvider;

  private final Provider<CharacterService> characterServiceProvider;

  public DesktopScreen_Factory(Provider<ResourseManager> resourseManagerProvider,
      Provider<SpriteBatch> spriteBatchProvider,
      Provider<CharacterService> characterServiceProvider) {
    this.resourseManagerProvider = resourseManagerProvider;
    this.spriteBatchProvider = spriteBatchProvider;
    this.characterServiceProvider = characterServiceProvider;
  }

  @Override
  public DesktopScreen get() {
    return newInstance(resourseManagerProvider.get(), spriteBatchProvider.get(), characterServiceProvider.get());
  }

  public static DesktopScreen_Factory create(Provider<ResourseManager> resourseManagerProvider,
      Provider<SpriteBatch> spriteBatchProvider,
      Provider<CharacterService> characterServiceProvider) {
    return new DesktopScreen_Factory(resourseManagerProvider, spriteBatchProvider, characterServiceProvider);
  }

  public static DesktopScreen newInstance(ResourseManager resourseManager, SpriteBatch spriteBatch,
      CharacterService characterService) {
    return new DesktopScreen(resourseManager, spriteBatch, characterService);
  }
}
