/*
 * Static holder for one ImGui context with its GLFW input and OpenGL 3 rendering backends.
 * initImGui runs once with the GLFW window handle; each frame then calls renderStart, builds
 * widgets, and calls renderEnd; dispose frees the backends before the context.
 */
package com.elsatia.desk.ui.services;

import imgui.ImGui;
import imgui.gl3.ImGuiImplGl3;
import imgui.glfw.ImGuiImplGlfw;

/**
 * Sets up ImGui on the GLFW window and runs its frame around the desk's drawing.
 */
public final class ImGuiService {
    private static final ImGuiImplGlfw imGuiGlfw = new ImGuiImplGlfw();
    private static final ImGuiImplGl3 imGuiGl3 = new ImGuiImplGl3();

    private ImGuiService() {
    }

    public static void initImGui(long window) {
        ImGui.createContext();
        // true installs ImGui's GLFW input callbacks.
        imGuiGlfw.init(window, true);
        imGuiGl3.init("#version 150");
    }

    public static void renderStart() {
        imGuiGlfw.newFrame();
        ImGui.newFrame();
    }

    public static void renderEnd() {
        ImGui.render();
        imGuiGl3.renderDrawData(ImGui.getDrawData());
    }

    public static void dispose() {
        imGuiGl3.dispose();
        imGuiGlfw.dispose();
        ImGui.destroyContext();
    }
}
