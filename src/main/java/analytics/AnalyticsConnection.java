package analytics;

// The connection to the analytics service that A/B testing reports to.
public interface AnalyticsConnection {
}
