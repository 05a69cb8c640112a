package common;

public final class Strings {
    // Fills each %s of the template with the next argument.
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
