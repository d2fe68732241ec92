/*
 * Draws icebolt projectiles with the vanilla arrow model but its own texture, and reuses the plain
 * arrow render state unchanged.
 */
package pet.cyan.tourmaline.client.magic;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.IceboltEntity;

public class IceboltRenderer extends ArrowRenderer<IceboltEntity, ArrowRenderState> {
    public static final Identifier ICE_BOLT_LOCATION = Tourmaline.id("textures/entity/projectiles/ice_bolt.png");

    public IceboltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        // The texture does not depend on the render state, so every icebolt looks the same.
        return ICE_BOLT_LOCATION;
    }

    @Override
    public ArrowRenderState createRenderState() {

        // No icebolt-specific data is extracted, so the base arrow state is enough.
        return new ArrowRenderState();
    }
}
