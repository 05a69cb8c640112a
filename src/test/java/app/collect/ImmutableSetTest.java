/*
 * Plain JUnit tests that compare ImmutableSet, SetHelper.intersection and
 * Iterables.getFirstOrDefault with java.util sets. They check equality and hashCode both ways,
 * first-occurrence order, reuse of an existing ImmutableSet, rejection of nulls and writes, and an
 * intersection that follows later changes to its inputs.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** ImmutableSet's factories and SetHelper's intersection view, through their public calls. */
public class ImmutableSetTest {
    @Test
    public void duplicatesCollapseAndTheSetEqualsAndHashesAsASet() {
        // The repeated "a" collapses, leaving two elements.
        ImmutableSet<String> three = ImmutableSet.of("a", "b", "a");
        Set<String> expected = new HashSet<>(Arrays.asList("b", "a"));
        assertEquals(2, three.size());
        assertEquals(expected, three);
        assertEquals(three, expected);
        assertEquals(expected.hashCode(), three.hashCode());
        assertFalse(three.contains("c"));
        assertEquals(Collections.singleton("x"), ImmutableSet.of("x", "x", "x"));

        List<Integer> numbers = Arrays.asList(9, 1, 8, 1, 2, 7, 3, 9, 6, 4, 5, 2);
        ImmutableSet<Integer> copy = ImmutableSet.copyOf(numbers);
        // Order follows first occurrence: 9, 1, 8, then the repeated 1 is skipped, then 2, 7, 3,
        // the second 9 skipped, 6, 4, 5, and the final 2 skipped, nine elements in all.
        assertEquals(Arrays.asList(9, 1, 8, 2, 7, 3, 6, 4, 5), new ArrayList<>(copy));
        assertEquals(new HashSet<>(numbers).hashCode(), copy.hashCode());
        assertEquals(copy, new HashSet<>(numbers));
        assertTrue(copy.containsAll(numbers));
        assertFalse(copy.contains(10));
        // asList keeps that order, so index 6 is the seventh kept element, 6.
        assertEquals(Integer.valueOf(6), copy.asList().get(6));
        // Copying an ImmutableSet returns that same instance.
        assertSame(copy, ImmutableSet.copyOf(copy));
        assertEquals(Collections.emptySet(), ImmutableSet.copyOf(Collections.emptyList()));

        // A null anywhere among the arguments rejects the whole call.
        assertThrows(NullPointerException.class, () -> ImmutableSet.of("a", null, "b"));
        assertThrows(UnsupportedOperationException.class, () -> copy.add(10));
    }

    @Test
    public void intersectionIsALiveReadOnlyView() {
        Set<Integer> first = new LinkedHashSet<>(Arrays.asList(1, 2, 3, 4));
        Set<Integer> second = new HashSet<>(Arrays.asList(4, 2, 6));
        Set<Integer> both = SetHelper.intersection(first, second);
        assertEquals(2, both.size());
        // The view iterates in the first set's order, keeping 2 and 4 from 1, 2, 3, 4.
        assertEquals("[2, 4]", both.toString());
        // Adding 3 to the second set makes 3 appear in the existing view.
        second.add(3);
        assertEquals(Arrays.asList(2, 3, 4), new ArrayList<>(both));
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4)), both);
        assertThrows(UnsupportedOperationException.class, () -> both.add(5));
    }

    @Test
    public void firstOrDefaultTakesAnyIterable() {
        // The intersection of {3, 2} and {2} has 2 as its first element; an empty iterable gives
        // the default.
        Set<Integer> both = SetHelper.intersection(new LinkedHashSet<>(Arrays.asList(3, 2)), new HashSet<>(Arrays.asList(2)));
        assertEquals(Integer.valueOf(2), Iterables.getFirstOrDefault(both, 0));
        assertEquals("a", Iterables.getFirstOrDefault(Arrays.asList("a", "b"), "none"));
        assertEquals("none", Iterables.getFirstOrDefault(Collections.<String>emptyList(), "none"));
    }
}
