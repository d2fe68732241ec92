/*
 * Records pulses on four inputs while writing is on, then, once writing is off, fires the detector
 * block's signal when later pulses repeat the recording in order. onNeighborsUpdated turns new
 * states into rising edges and passes each side's edge to newInput, which either appends the side
 * to sequence or tests it against the entry that matching points at.
 */
package pet.cyan.tourmaline.redstone.sequencedetector;

import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import pet.cyan.tourmaline.registry.TourmalineBlockEntities;
import pet.cyan.tourmaline.registry.TourmalineBlocks;

public class SequenceDetectorBlockEntity extends BlockEntity {
    /**
     * Set from the block state's WRITING property on creation rather than from saved data.
     */
    public boolean writing = false;
    public boolean side0 = false;
    public boolean side1 = false;
    public boolean side2 = false;
    public boolean side3 = false; // sides 0, 1, 2, 3
    // Two bits per recorded input, the most recent input in the lowest bits
    public BigInteger sequence = BigInteger.ZERO;
    /**
     * length counts recorded inputs; matching is the index, in two-bit pairs from the lowest, of
     * the recorded input expected next, counting down from length - 1.
     */
    public int length = 0;
    public int matching = 0;
    public SequenceDetectorBlockEntity(BlockPos pos, BlockState blockState) {
        super(TourmalineBlockEntities.SEQUENCE_DETECTOR, pos, blockState);
        writing = blockState.getValue(SequenceDetectorBlock.WRITING);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putBoolean("side0", side0);
        output.putBoolean("side1", side1);
        output.putBoolean("side2", side2);
        output.putBoolean("side3", side3);
        output.putByteArray("sequence", sequence.toByteArray());
        output.putInt("length", length);
        output.putInt("matching", matching);
        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        matching = input.getIntOr("matching", 0);
        length = input.getIntOr("length", 0);
        sequence = new BigInteger(input.getOptionalByteArray("sequence").orElse(BigInteger.ZERO.toByteArray()));
        side0 = input.getBooleanOr("side0", false);
        side1 = input.getBooleanOr("side1", false);
        side2 = input.getBooleanOr("side2", false);
        side3 = input.getBooleanOr("side3", false);
    }
    public void onNeighborsUpdated(boolean writing, boolean side0, boolean side1, boolean side2, boolean side3) {
        // Turning writing on clears the recording; turning it off rewinds matching to the first
        // recorded input.
        if (!this.writing && writing) {
            this.sequence = BigInteger.ZERO;
            this.length = 0;
            this.matching = 0;
        }
        if (this.writing && !writing) {
            resetSequence();
        }
        // Each side edge uses the new writing value, and the writing change is handled first, so a
        // pulse in the same update that starts writing is recorded after the clear.
        if (!this.side0 && side0) {
            newInput(0, writing);
        }
        if (!this.side1 && side1) {
            newInput(1, writing);
        }
        if (!this.side2 && side2) {
            newInput(2, writing);
        }
        if (!this.side3 && side3) {
            newInput(3, writing);
        }
        if (this.writing != writing || this.side0 != side0 || this.side1 != side1 || this.side2 != side2 || this.side3 != side3) {
            this.writing = writing;
            this.side0 = side0;
            this.side1 = side1;
            this.side2 = side2;
            this.side3 = side3;
            this.setChanged();
        }
    }
    private void resetSequence() {
        // Points matching at the oldest entry, which sits in the highest pair; with length 0 it
        // stays 0.
        matching = Math.max(0, length - 1);
    }
    private void newInput(int side, boolean writing) {
        if (writing) {
            length++;
            // Recording sides 2, 0, 3 gives 0b100011 = 35 with length 3, so matching starts at 2
            // and first checks bits 4 and 5, which encode side 2.
            this.sequence = this.sequence.shiftLeft(2);
            this.sequence = this.sequence.or(BigInteger.valueOf(side));
        } else {
            if (length > 0) {
                if (
                    sequence.testBit(matching * 2) == ((side & 1) != 0) &&
                    sequence.testBit(matching * 2 + 1) == ((side & 2) != 0)
                ) {
                    matching -= 1;
                    // Below zero means every entry matched, so rewind before firing so the next
                    // pulse starts a fresh attempt.
                    if (matching < 0) {
                        resetSequence();
                        TourmalineBlocks.SEQUENCE_DETECTOR.startSignal(level, level, worldPosition);
                    }
                } else if (matching < length - 1) {
                    resetSequence();
                    newInput(side, false);
                }
            } else {
                // With nothing recorded, every pulse fires the signal.
                TourmalineBlocks.SEQUENCE_DETECTOR.startSignal(level, level, worldPosition);
            }
        }
    }
}
