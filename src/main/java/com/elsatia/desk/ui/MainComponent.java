/*
 * Injection root: game() returns DesktopMain built with GraphicsModule's singleton bindings.
 */
package com.elsatia.desk.ui;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = GraphicsModule.class)
public interface MainComponent {
    DesktopMain game();
}
