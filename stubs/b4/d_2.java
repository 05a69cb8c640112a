// Stands in for ExoPlayer's AudioAttributes under the name the project's code uses (b4.d_2): a is the content type.
package b4;

public final class d_2 {
    public final int a;

    public d_2(int contentType) {
        this.a = contentType;
    }
}
