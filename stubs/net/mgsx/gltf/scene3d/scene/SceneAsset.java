// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.scene;

public class SceneAsset {
    public SceneModel scene;

    public void dispose() {
        scene.model.dispose();
    }
}
