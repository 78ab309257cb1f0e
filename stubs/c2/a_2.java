// Stand-in for Pangle's video info under the app's R8 name, which the Pangle video controller
// receives when its view is shown again.
package c2;

public class a_2 {
}
