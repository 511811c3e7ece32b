// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.utils;

import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

/** Builds blank (black) cubemaps of the requested size. */
public class IBLBuilder {
    public static IBLBuilder createOutdoor(DirectionalLight sun) {
        return new IBLBuilder();
    }

    public Cubemap buildEnvMap(int size) {
        return blank(size);
    }

    public Cubemap buildIrradianceMap(int size) {
        return blank(size);
    }

    public Cubemap buildRadianceMap(int size) {
        return blank(size);
    }

    private static Cubemap blank(int size) {
        return new Cubemap(size, size, size, Pixmap.Format.RGB888);
    }

    public void dispose() {
    }
}
