/*
 * Checks the ordering of cue links and the per-level data of a single cue, without starting the
 * game.
 */
package com.obbevel.pool.billiards.mabstudio.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StickDataTest {
    @Test
    public void linksSortByShowOrUnlockOrder() {
        StickDataLink[] byShow = {new StickDataLink(1, 3, 1, 0, 0), new StickDataLink(2, 1, 3, 0, 0), new StickDataLink(3, 2, 2, 0, 0)};
        // The natural order here follows the second constructor argument: 3, 1, 2 for ids 1, 2, 3,
        // so sorted ids come out 2, 3, 1.
        Arrays.sort(byShow);
        assertArrayEquals(new int[]{2, 3, 1}, Arrays.stream(byShow).mapToInt(l -> l.id).toArray());

        // The built unlock sequence must have consecutive unlockSeq values, with no gaps or
        // repeats.
        StickDataLink[] seq = new StickData().stickUnlockSeq;
        for (int i = 1; i < seq.length; i++) {
            assertEquals(seq[i - 1].unlockSeq + 1, seq[i].unlockSeq);
        }
    }

    @Test
    public void levelDataSetsTheHighestPositiveLevel() {
        StickDataOne stick = new StickDataOne("a", "p", 0, 0, 0);
        stick.setLvData(2, 5, 0, 9, 9, 8, 1, 2, 0, 3, 3);
        assertEquals(3, stick.lvmax);
        assertArrayEquals(new int[]{0, 5, 0, 8, 0}, stick.lvl);
        assertArrayEquals(new int[]{0, 0, 9, 1, 3}, stick.lvb);
        // A call with all zero values leaves lvmax at 3, so a lower level never lowers the maximum
        // already set.
        stick.setLvData(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(3, stick.lvmax);
    }
}
