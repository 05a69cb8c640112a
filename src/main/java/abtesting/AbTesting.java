package abtesting;

// A/B testing for one origin service; ComponentRegistry keeps one per service name.
public class AbTesting {
}
