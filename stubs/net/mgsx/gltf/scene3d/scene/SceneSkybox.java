// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.scene;

import com.badlogic.gdx.graphics.Cubemap;

/** Draws nothing: the program never hands it to a SceneManager. */
public class SceneSkybox {
    public SceneSkybox(Cubemap cubemap) {
    }

    public void dispose() {
    }
}
