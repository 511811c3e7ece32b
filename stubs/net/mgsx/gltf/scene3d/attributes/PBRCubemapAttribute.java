// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.attributes;

import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;

public class PBRCubemapAttribute extends CubemapAttribute {
    /**
     * These type ids are private in this stub, unlike gdx-gltf, where they are public.
     */
    private static final long SpecularEnv = register("SpecularEnv");
    private static final long DiffuseEnv = register("DiffuseEnv");

    static {
        Mask |= SpecularEnv | DiffuseEnv; // CubemapAttribute rejects types outside its Mask
    }

    private PBRCubemapAttribute(long type, Cubemap cubemap) {
        super(type, cubemap);
    }

    private PBRCubemapAttribute(PBRCubemapAttribute copyFrom) {
        super(copyFrom);
    }

    public static PBRCubemapAttribute createSpecularEnv(Cubemap cubemap) {
        return new PBRCubemapAttribute(SpecularEnv, cubemap);
    }

    public static PBRCubemapAttribute createDiffuseEnv(Cubemap cubemap) {
        return new PBRCubemapAttribute(DiffuseEnv, cubemap);
    }

    @Override
    public Attribute copy() {
        return new PBRCubemapAttribute(this);
    }
}
