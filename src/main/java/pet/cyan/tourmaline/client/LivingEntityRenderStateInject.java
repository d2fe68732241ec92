/*
 * Both frozen-flag accessors throw AssertionError unless an implementing class overrides them.
 */
package pet.cyan.tourmaline.client;

public interface LivingEntityRenderStateInject {
    default boolean tourmaline$isFrozen() {
        throw new AssertionError();
    }
    default void tourmaline$setFrozen(boolean isFrozen) {
        throw new AssertionError();
    }
}
