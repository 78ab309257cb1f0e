package compass;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prerequisites.PrefsHelper;

import java.text.DecimalFormat;

/**
 * Base activity for all child classes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public PrefsHelper helper;
    public BaseActivity self;
    public Toast toast;

    static {
        new DecimalFormat("00");
    }

    /**
     * Cancels any earlier toast so only one shows, centred and long.
     */
    public final void showToast(String str) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(this.self, str, Toast.LENGTH_LONG);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // self and helper are set before afterCreate, so subclasses can use them there.
        this.self = this;
        getIntent().getExtras();
        getResources();
        this.helper = new PrefsHelper();
        afterCreate();
    }

    /**
     * Runs at the end of onCreate, once self and helper are set; subclasses may override it.
     */
    protected void afterCreate() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up button finishes the activity.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(new Point());
    }
}
