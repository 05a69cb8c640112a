/*
 * Checks Ints' range-checked cast and its conversion to int[], and checks IntArrayAsList as a
 * writable, bounds-checked view over a slice of an int array.
 */
package primitives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntsTest {
    @Test
    public void checkedCastAndToArray() {
        assertEquals(Integer.MIN_VALUE, Ints.checkedCast(Integer.MIN_VALUE));
        // 1L << 31 is 2147483648, one past Integer.MAX_VALUE.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> Ints.checkedCast(1L << 31));
        assertEquals("Out of range: 2147483648", error.getMessage());
        // Each element is taken as its int value, so 2L becomes 2 and 3.7 is truncated to 3.
        assertArrayEquals(new int[]{1, 2, 3}, Ints.toArray(Arrays.<Number>asList(1, 2L, 3.7)));
        assertThrows(NullPointerException.class, () -> Ints.toArray(Arrays.asList(1, null)));
    }

    /** The list view covers array[start, end), writes through, and checks its bounds. */
    @Test
    public void listViewOverPartOfAnArray() {
        int[] array = {5, 6, 7, 8, 9};
        List<Integer> view = new Ints.IntArrayAsList(array, 1, 4);
        assertEquals(Arrays.asList(6, 7, 8), view);
        assertEquals("[6, 7, 8]", view.toString());
        // Indexes are relative to the view: 8 is at array index 3, which is view index 2, and 9
        // lies past the end index 4.
        assertEquals(2, view.indexOf(8));
        assertEquals(-1, view.indexOf(9));
        assertEquals(Integer.valueOf(7), view.set(1, 70));
        // View index 1 writes array[1 + 1], since the view starts at 1.
        assertEquals(70, array[2]);
        assertEquals(Arrays.asList(70, 8), view.subList(1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(3));
        // End index 4 exceeds the view's size of 3.
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(2, 4));

        // start == end gives an empty view.
        List<Integer> empty = new Ints.IntArrayAsList(array, 5, 5);
        assertTrue(empty.isEmpty());
        assertEquals("[]", empty.toString());
    }
}
