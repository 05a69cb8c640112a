package app.collect;

/**
 * Spreads the bits of a hash code so that hashes differing only in high bits land in different
 * slots of a power-of-two table.
 */
public final class HashSpreader {
    public static int spread(int hash) {
        return 0x1b873593 * Integer.rotateLeft(hash * 0xcc9e2d51, 15);
    }
}
