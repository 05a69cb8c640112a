package common;

public final class Checks {
    // Returns index when 0 <= index < size, else throws IndexOutOfBoundsException.
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }

    // Throws IndexOutOfBoundsException unless 0 <= start <= end <= size.
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") out of size " + size);
        }
    }
}
