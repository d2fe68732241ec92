// Stand-in for the game: a level of block states (air by default), block entities, entities, scheduled ticks, signals, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter, ScheduledTickAccess {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));
	private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
	public final RandomSource random = RandomSource.create();
	/** What was played and shown, in order, for a run to read. */
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final List<ParticleOptions> particles = new ArrayList<>();
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final boolean clientSide;
	private long gameTime;

	private record ScheduledTick(BlockPos pos, Block block, long due) {}

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() { return clientSide; }
	/**
	 * Always the overworld in this stub, whatever the level; the game returns each level's own
	 * dimension key.
	 */
	public ResourceKey<Level> dimension() { return OVERWORLD; }
	public HolderLookup.Provider registryAccess() { return REGISTRIES; }
	public List<Entity> getEntities() { return entities; }

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
		BlockEntity blockEntity = getBlockEntity(pos);
		return blockEntity != null && blockEntity.getType() == type ? Optional.of((T) blockEntity) : Optional.empty();
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) return false;
		states.put(pos, state);
		if (old.getBlock() != state.getBlock()) {
			removeBlockEntity(pos);
			if (state.getBlock() instanceof BaseEntityBlock entityBlock) addBlockEntity(entityBlock.newBlockEntity(pos, state));
		} else if (getBlockEntity(pos) != null) {
			getBlockEntity(pos).setBlockState(state);
		}
		if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
		if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, state.getBlock());
		return true;
	}

	/**
	 * Ignores dropBlock here; in the game, true drops the block's items.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	protected void addBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	protected void removeBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = blockEntities.remove(pos);
		if (blockEntity != null) blockEntity.setRemoved();
	}

	/**
	 * Does nothing here; a server level in the game sends the change to the players watching it.
	 */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

	public void updateNeighborsAt(BlockPos pos, Block block) {
		for (Direction direction : Direction.values()) {
			BlockPos neighbor = pos.relative(direction);
			getBlockState(neighbor).handleNeighborChanged(this, neighbor, block, false);
		}
	}

	/** The signal the block at pos sends in the given direction, as seen from the block it points away from. */
	public int getSignal(BlockPos pos, Direction direction) {
		// Returns only the block's own signal; the game also lets a conductor pass on the
		// strongest direct signal reaching it.
		return getBlockState(pos).getSignal(this, pos, direction);
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		// Adds a tick even when one is already pending for this block and position; the game keeps
		// only the first.
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/**
	 * Only records the sound; position, volume and pitch are ignored and nothing is played.
	 */
	public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
		sounds.add(sound);
	}

	public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category) {
		playSound(source, pos, sound, category, 1.0F, 1.0F);
	}

	public void playSound(Entity source, Entity at, SoundEvent sound, SoundSource category, float volume, float pitch) {
		sounds.add(sound);
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double xa, double ya, double za) {
		particles.add(particle);
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
	}

	/** One game tick: due block ticks, then block entity tickers, then entities. */
	public void tick() {
		gameTime++;
		for (ScheduledTick tick : new ArrayList<>(scheduledTicks)) {
			if (tick.due() > gameTime) continue;
			scheduledTicks.remove(tick);
			BlockState state = getBlockState(tick.pos());
			if (this instanceof ServerLevel server && state.is(tick.block())) state.tick(server, tick.pos(), random);
		}
		// Block entities tick before entities here; a server level in the game ticks entities
		// first.
		for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) tickBlockEntity(blockEntity, blockEntity.getType());
		for (Entity entity : new ArrayList<>(entities)) if (!entity.isRemoved()) entity.tick();
		entities.removeIf(Entity::isRemoved);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(BlockEntity blockEntity, BlockEntityType<T> type) {
		BlockState state = getBlockState(blockEntity.getBlockPos());
		if (blockEntity.isRemoved() || !(state.getBlock() instanceof BaseEntityBlock entityBlock)) return;
		BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, type);
		if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, (T) blockEntity);
	}
}
