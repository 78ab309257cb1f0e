/*
 * Builds a vertical list of buttons in code: three for compass faces and three for backgrounds.
 * Each click stores its choice, asks the main activity to redraw its compass images and closes the
 * sheet. The host must be MainDGActivity, because the background buttons and apply cast
 * requireActivity to it.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Chooser of the compass face ("compass_face" in the "main" preferences) and the home background
 * ("compassBG" in the app's int settings); a choice is applied to the main screen at once.
 */
public final class ThemeBottomFragment extends BottomSheetDialogFragment {
    public static final int FACES = 3;
    public static final int BACKGROUNDS = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Faces count from 1, so the stored compass_face is 1 to 3. Backgrounds are stored as 0 to
        // 2 and are only labelled from 1.
        for (int face = 1; face <= FACES; face++) {
            // The loop variable is copied because a lambda can capture only an effectively final
            // local.
            final int chosen = face;
            root.addView(button(context, "Compass " + face, v -> {
                context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("compass_face", chosen).apply();
                apply();
            }));
        }
        for (int background = 0; background < BACKGROUNDS; background++) {
            final int chosen = background;
            root.addView(button(context, "Background " + (background + 1), v -> {
                MainDGActivity activity = (MainDGActivity) requireActivity();
                // The background goes through the activity's own settings helper, not the "main"
                // preferences the face buttons write.
                activity.helper.putInt(activity, "compassBG", chosen);
                apply();
            }));
        }
        return root;
    }

    private Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void apply() {
        ((MainDGActivity) requireActivity()).applyCompassImages();
        dismiss();
    }
}
