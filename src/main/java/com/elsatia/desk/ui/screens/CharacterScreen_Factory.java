package com.elsatia.desk.ui.screens;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class CharacterScreen_Factory implements Factory<CharacterScreen> {
  @Override
  public CharacterScreen get() {
    return newInstance();
  }

  public static CharacterScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CharacterScreen newInstance() {
    return new CharacterScreen();
  }

  private static final class InstanceHolder {
    private static final CharacterScreen_Factory INSTANCE = new CharacterScreen_Factory();
  }
}
