package app.collect;

import java.util.LinkedHashMap;

// A mutable map that keeps its keys in the order they were first put.
public class ArrayListMap<K, V> extends LinkedHashMap<K, V> {
}
