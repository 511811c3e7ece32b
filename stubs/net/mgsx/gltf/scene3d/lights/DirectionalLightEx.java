// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.lights;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

public class DirectionalLightEx extends DirectionalLight {
}
