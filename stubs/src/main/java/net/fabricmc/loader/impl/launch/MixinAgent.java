// Stand-in for Fabric Loader: a java agent that applies the mods' mixins to classes as they load.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent implements ClassFileTransformer {
	/** Classes whose transformation failed; the start and the tests fail when this is not empty. */
	public static final List<String> FAILURES = new ArrayList<>();
	private static final String[] SKIPPED = {"java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "net/fabricmc/loader/impl/launch/"};
	private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
	private final IMixinTransformer transformer;

	private MixinAgent(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		System.setProperty("mixin.service", net.fabricmc.loader.impl.launch.MixinService.class.getName());
		MixinBootstrap.init();
		Launcher.modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new MixinAgent(((net.fabricmc.loader.impl.launch.MixinService) MixinService.getService()).createTransformer()));
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (name == null || loader == null || BUSY.get()) return null;
		for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
		BUSY.set(true);
		try {
			return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
		} catch (Throwable t) {
			// A failed class loads unmodified and the failure is only recorded, whereas under
			// Fabric Loader a Mixin failure stops that class from loading.
			FAILURES.add(name);
			t.printStackTrace();
			return null;
		} finally {
			BUSY.set(false);
		}
	}
}
