// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.attributes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public class PBRTextureAttribute extends TextureAttribute {
    public static final long BRDFLUTTexture = register("BRDFLUTTexture");

    static {
        Mask |= BRDFLUTTexture; // TextureAttribute rejects types outside its Mask
    }

    public PBRTextureAttribute(long type, Texture texture) {
        super(type, texture);
    }

    private PBRTextureAttribute(PBRTextureAttribute copyFrom) {
        super(copyFrom);
    }

    @Override
    public Attribute copy() {
        return new PBRTextureAttribute(this);
    }
}
