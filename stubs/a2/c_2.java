// Stand-in for Pangle's media error under the app's R8 name: what, extra and the message.
package a2;

public class c_2 {
    public final int a;
    public final int b;
    public final String c;

    public c_2(int a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
