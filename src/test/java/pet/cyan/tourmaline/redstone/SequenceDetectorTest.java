/*
 * Tests the sequence detector. While powered from below it records pulsed sides, and once
 * unpowered it pulses when those sides come again in order, restarting on a wrong side. With
 * nothing recorded every input pulses, and the sequence and progress survive saving.
 */
package pet.cyan.tourmaline.redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.Test;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.redstone.sequencedetector.SequenceDetectorBlock;
import pet.cyan.tourmaline.redstone.sequencedetector.SequenceDetectorBlockEntity;
import pet.cyan.tourmaline.registry.TourmalineBlocks;

class SequenceDetectorTest {
	private static final BlockPos POS = new BlockPos(0, 1, 0);
	private final TestWorld world = new TestWorld();

	SequenceDetectorTest() {
		world.place(POS, TourmalineBlocks.SEQUENCE_DETECTOR);
	}

	/**
	 * WRITING must follow the power from below right after placing, before any tick.
	 */
	private void writing(boolean on) {
		world.place(POS.below(), on ? Blocks.REDSTONE_BLOCK : Blocks.AIR);
		assertEquals(on, world.level.getBlockState(POS).getValue(SequenceDetectorBlock.WRITING));
	}

	/** Powers one side for a moment; true when the block above saw a pulse. */
	private boolean input(Direction side) {
		world.place(POS.relative(side), Blocks.REDSTONE_BLOCK);
		world.place(POS.relative(side), Blocks.AIR);
		// The pulse is read before any tick, and two ticks later it must be gone.
		boolean pulsed = world.level.getSignal(POS, Direction.DOWN) > 0;
		world.tick(2);
		assertEquals(0, world.level.getSignal(POS, Direction.DOWN));
		return pulsed;
	}

	private void record(Direction... sides) {
		writing(true);
		// No input may pulse while writing.
		for (Direction side : sides) assertFalse(input(side));
		writing(false);
	}

	@Test
	void enteringTheRecordedSequencePulsesAtItsLastInput() {
		record(Direction.NORTH, Direction.EAST, Direction.WEST);
		// Once the match completes it starts over, so a lone NORTH afterwards does not pulse.
		assertFalse(input(Direction.NORTH));
		assertFalse(input(Direction.EAST));
		assertTrue(input(Direction.WEST));
		assertFalse(input(Direction.NORTH));
	}

	@Test
	void aWrongInputStartsTheMatchAgain() {
		record(Direction.SOUTH, Direction.EAST);
		assertFalse(input(Direction.SOUTH));
		// WEST is wrong after SOUTH, so progress resets and the next EAST gives nothing.
		assertFalse(input(Direction.WEST));
		assertFalse(input(Direction.EAST));
		assertFalse(input(Direction.SOUTH));
		assertTrue(input(Direction.EAST));
	}

	@Test
	void withNothingRecordedEveryInputPulses() {
		assertTrue(input(Direction.SOUTH));
		assertTrue(input(Direction.WEST));
	}

	@Test
	void theSequenceAndTheMatchSurviveSaving() {
		record(Direction.NORTH, Direction.EAST);
		input(Direction.NORTH);
		SequenceDetectorBlockEntity detector = (SequenceDetectorBlockEntity) world.level.getBlockEntity(POS);
		SequenceDetectorBlockEntity loaded = new SequenceDetectorBlockEntity(POS, detector.getBlockState());
		loaded.loadWithComponents(new ValueInput(detector.saveWithoutMetadata(world.level.registryAccess())));
		// After one correct input of two, the loaded copy must hold the same sequence, length 2
		// and matching 0.
		assertEquals(detector.sequence, loaded.sequence);
		assertEquals(2, loaded.length);
		assertEquals(0, loaded.matching);
	}
}
