package com.elsatia.desk.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.screens.CharacterScreen_Factory;
import com.elsatia.desk.ui.screens.DesktopOverlayScreen;
import com.elsatia.desk.ui.screens.DesktopScreen;
import com.elsatia.desk.ui.screens.DesktopScreen_Factory;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.desk.ui.server.DisplayClient_Factory;
import com.elsatia.desk.ui.services.CharacterService;
import com.elsatia.desk.ui.services.CharacterService_Factory;
import com.elsatia.desk.ui.services.ResourseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated GraphicsModule is a stateless module with no dependencies, there's no need to use this method.
     */
    @Deprecated
    public Builder graphicsModule(GraphicsModule graphicsModule) {
      Preconditions.checkNotNull(graphicsModule);
      return this;
    }

    public MainComponent build() {
      return new MainComponentImpl();
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    private final MainComponentImpl mainComponentImpl = this;

    private Provider<EBus> ebusProvider;

    private Provider<DisplayClient> displayClientProvider;

    private Provider<SpriteBatch> spriteBatchProvider;

    private Provider<ResourseManager> resourseManagerProvider;

    private Provider<CharacterScreen> characterScreenProvider;

    private Provider<CharacterService> characterServiceProvider;

    private Provider<DesktopScreen> desktopScreenProvider;

    private MainComponentImpl() {
      initialize();
    }

    private DesktopOverlayScreen desktopOverlayScreen() {
      return new DesktopOverlayScreen(spriteBatchProvider.get(), resourseManagerProvider.get(), desktopScreenProvider.get(), ebusProvider.get(), characterServiceProvider.get(), displayClientProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.ebusProvider = DoubleCheck.provider(GraphicsModule_EbusFactory.create());
      this.displayClientProvider = DoubleCheck.provider(DisplayClient_Factory.create(ebusProvider));
      this.spriteBatchProvider = DoubleCheck.provider(GraphicsModule_SpriteBatchFactory.create());
      this.resourseManagerProvider = DoubleCheck.provider(GraphicsModule_ResourseManagerFactory.create());
      this.characterScreenProvider = DoubleCheck.provider(CharacterScreen_Factory.create());
      this.characterServiceProvider = DoubleCheck.provider(CharacterService_Factory.create(displayClientProvider, characterScreenProvider, ebusProvider));
      this.desktopScreenProvider = DoubleCheck.provider(DesktopScreen_Factory.create(resourseManagerProvider, spriteBatchProvider, characterServiceProvider));
    }

    @Override
    public DesktopMain game() {
      return new DesktopMain(ebusProvider.get(), displayClientProvider.get(), desktopOverlayScreen(), desktopScreenProvider.get(), characterScreenProvider.get(), characterServiceProvider.get());
    }
  }
}
