package com.elsatia.desk.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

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
public final class GraphicsModule_SpriteBatchFactory implements Factory<SpriteBatch> {
  @Override
  public SpriteBatch get() {
    return spriteBatch();
  }

  public static GraphicsModule_SpriteBatchFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpriteBatch spriteBatch() {
    return Preconditions.checkNotNullFromProvides(GraphicsModule.spriteBatch());
  }

  private static final class InstanceHolder {
    private static final GraphicsModule_SpriteBatchFactory INSTANCE = new GraphicsModule_SpriteBatchFactory();
  }
}
