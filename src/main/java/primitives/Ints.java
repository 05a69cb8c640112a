/*
 * Converts longs and number collections to ints and int arrays. IntArrayAsList is a List<Integer>
 * view over the slice [start, end) of an int array. The view reads and writes straight through to
 * the shared array, so changes made with set, or made to the array directly, appear on both sides.
 * subList returns another view over the same array. The view overrides no add or remove, so
 * AbstractList's defaults make it fixed size.
 */
package primitives;

import common.Checks;
import common.Strings;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Ints {
    /**
     * Cast the value, then widen it back: if the round trip changes the value, the long was
     * outside int range. Example: 2147483648L casts to -2147483648, which differs, so it throws;
     * -5L round-trips and is returned.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        if (((long) result) == value) {
            return result;
        }
        throw new IllegalArgumentException(Strings.format("Out of range: %s", Long.valueOf(value)));
    }

    public static int[] toArray(Collection<? extends Number> collection) {
        // A slice view is copied straight from its backing array, giving an independent array that
        // holds exactly its elements.
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) collection;
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // Other collections are snapshotted with toArray. A null element fails requireNonNull with
        // a NullPointerException, and intValue narrows the others, so a Double 3.9 gives 3 and a
        // Long 4294967301 gives 5.
        Object[] array = collection.toArray();
        int length = array.length;
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            Objects.requireNonNull(obj);
            values[i] = ((Number) obj).intValue();
        }
        return values;
    }

    public static class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
        /**
         * Held as given rather than copied, so the caller and every view built on it share the
         * same storage.
         */
        public final int[] array;
        /**
         * Exclusive upper bound of the slice. start is inclusive, so start == end means an empty
         * list.
         */
        public final int end;
        public final int start;

        /**
         * Bounds are stored without checks; callers must pass 0 <= start <= end <= array.length.
         */
        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean contains(Object obj) {
            // Arguments that are not Integers, including null, never match; only indices inside
            // the slice are scanned.
            if (obj instanceof Integer) {
                int[] values = this.array;
                int target = ((Integer) obj).intValue();
                for (int index = this.start; index < this.end; index++) {
                    if (values[index] == target) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean equals(@NullableDecl Object obj) {
            if (obj == this) {
                return true;
            }
            // Two slice views are compared element by element over their own ranges, without
            // boxing. Any other object falls to AbstractList.equals, so an ArrayList holding the
            // same ints still compares equal.
            if (obj instanceof IntArrayAsList) {
                IntArrayAsList intArrayAsList = (IntArrayAsList) obj;
                int size = size();
                if (intArrayAsList.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (this.array[this.start + i] != intArrayAsList.array[intArrayAsList.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public Integer get(int i) {
            Checks.checkElementIndex(i, size());
            return Integer.valueOf(this.array[this.start + i]);
        }

        @Override
        public int hashCode() {
            // Uses the same formula as List.hashCode, since an Integer's hash is its value, so
            // equal lists of other List classes hash alike. Example: [1, 2] gives (1 * 31 + 1) *
            // 31 + 2 = 994.
            int i = this.start;
            int result = 1;
            while (i < this.end) {
                result = (result * 31) + this.array[i];
                i++;
            }
            return result;
        }

        @Override
        public int indexOf(Object obj) {
            if (obj instanceof Integer) {
                int[] values = this.array;
                int target = ((Integer) obj).intValue();
                // Returns the match position relative to start. Example: array {4, 7, 7} with
                // start 1 and end 3 gives indexOf(7) = 0 and lastIndexOf(7) = 1.
                for (int index = this.start; index < this.end; index++) {
                    if (values[index] == target) {
                        return index - this.start;
                    }
                }
                return -1;
            }
            return -1;
        }

        @Override
        public boolean isEmpty() {
            return this.start == this.end;
        }

        @Override
        public int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                int[] values = this.array;
                int target = ((Integer) obj).intValue();
                // Scans backward from end - 1, so the last match inside the slice wins.
                for (int index = this.end - 1; index >= this.start; index--) {
                    if (values[index] == target) {
                        return index - this.start;
                    }
                }
                return -1;
            }
            return -1;
        }

        @Override
        public Integer set(int i, Integer num) {
            // The write goes into the shared array, so the change is visible through the array
            // itself and through every view that covers this index.
            Checks.checkElementIndex(i, size());
            int[] values = this.array;
            int offset = this.start;
            int previous = values[i + offset];
            Objects.requireNonNull(num);
            values[i + offset] = num;
            return Integer.valueOf(previous);
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            // fromIndex and toIndex are relative to this view and are shifted by start. An empty
            // range returns the immutable Collections.emptyList() instead of a view.
            Checks.checkPositionIndexes(fromIndex, toIndex, size());
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            int offset = this.start;
            return new IntArrayAsList(this.array, fromIndex + offset, offset + toIndex);
        }

        @Override
        public String toString() {
            // The capacity guesses five characters per element; the builder grows if the numbers
            // are longer.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            // The first element is written with no separator and each later one is preceded by ",
            // ", so an empty slice yields [].
            if (this.start < this.end) sb.append(this.array[this.start]);
            int i = this.start;
            while (true) {
                i++;
                if (i < this.end) {
                    sb.append(", ");
                    sb.append(this.array[i]);
                } else {
                    sb.append(']');
                    return sb.toString();
                }
            }
        }
    }
}
