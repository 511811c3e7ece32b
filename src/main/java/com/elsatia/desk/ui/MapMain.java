/*
 * Hosts the desk Game inside the libGDX application loop, forwards each lifecycle call to it, and
 * wraps every frame in ImGui start and end calls.
 */
package com.elsatia.desk.ui;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.elsatia.desk.ui.services.ImGuiService;

public class MapMain implements ApplicationListener {
    private DesktopMain desktop;

    @Override
    public void create() {

        desktop = DaggerMainComponent.create().game();
        desktop.create();

        // The cast requires the LWJGL3 backend; ImGui is bound to the native window handle.
        long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
        ImGuiService.initImGui(window);

    }

    @Override
    public void resize(int w, int h) {
        desktop.resize(w, h);
    }

    @Override
    public void render() {
        ImGuiService.renderStart();

        desktop.render();

        ImGuiService.renderEnd();
    }

    @Override
    public void pause() {
        desktop.pause();
    }

    @Override
    public void resume() {
        desktop.resume();
    }

    @Override
    public void dispose() {
        ImGuiService.dispose();
        desktop.dispose();
    }
}
