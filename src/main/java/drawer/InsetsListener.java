/*
 * Applies window insets to a DrawerLayout, which the listened view must be: it passes them on
 * together with whether the top inset is non-zero, then requests layout and consumes the system
 * window insets.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean systemWindowInsetTop = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.setChildInsets(WindowInsetsCompat.toWindowInsetsCompat(windowInsets), systemWindowInsetTop);
        // Drawing is skipped only when there is no top inset and no background.
        drawerLayout.setWillNotDraw(!systemWindowInsetTop && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
