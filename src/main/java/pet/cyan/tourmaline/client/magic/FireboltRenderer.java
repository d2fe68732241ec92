/*
 * Draws firebolt projectiles with the vanilla arrow model but its own texture, and reuses the
 * plain arrow render state unchanged.
 */
package pet.cyan.tourmaline.client.magic;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.magic.FireboltEntity;

public class FireboltRenderer extends ArrowRenderer<FireboltEntity, ArrowRenderState> {
    public static final Identifier FIRE_BOLT_LOCATION = Tourmaline.id("textures/entity/projectiles/fire_bolt.png");

    public FireboltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        // The texture does not depend on the render state, so every firebolt looks the same.
        return FIRE_BOLT_LOCATION;
    }

    @Override
    public ArrowRenderState createRenderState() {

        // No firebolt-specific data is extracted, so the base arrow state is enough.
        return new ArrowRenderState();
    }
}
