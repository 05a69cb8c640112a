package app.models;

/** A key:value pair of a fail string, such as a network code and the code or id to use next. */
public class AdEntry {
    public String key;
    public String value;

    public AdEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
