/*
 * Runnable that runs one of several unrelated deferred jobs, chosen by kind and applied to target,
 * which run() casts to the type that kind expects. Kind 0 starts a rotate animation; 1 fetches
 * fonts, builds a typeface and MetadataRepo and reports to a callback; 2 advances a side sheet's
 * settling; 3 to 5 refresh text-input dropdown and layout state; 6 writes a PrefsStore's entries
 * to SharedPreferences; any other kind ends a slow service intent. Callers must pair kind with the
 * matching target type or the cast throws ClassCastException.
 */
package compass;

import prefs.PrefsStore;

import fontprovider.FontFileUtil;

import fontinfo.FontResult;

import typeface.TypefaceBuilder;

import sheets.SideSheetHideTask;

import dragging.DragHelper;

import loader.FontRequestWorker;

import messaging.ServiceIntentTask;

import app.prerequisites.MetadataRepo;
import app.prerequisites.ResultCallback;

import app.textinput.DropdownHelper;
import app.textinput.DropdownMenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import sheets.SideSheetBehavior;
import app.textinput.TextInputLayout;

import java.nio.MappedByteBuffer;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(); CheckLocationTask passes 0.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Joins the store's entries into one string and commits it under the store's key; e.g. entries
     * "a" and "b" with separator ";" are saved as "a;b;". The list's monitor is held for the whole
     * loop, so writers that lock the same list cannot change it mid-iteration.
     */
    private final void persistEntries() {
        PrefsStore prefsStore = (PrefsStore) this.target;

        synchronized (prefsStore.entries) {
            SharedPreferences.Editor editor = prefsStore.preferences.edit();
            StringBuilder builder = new StringBuilder();
            // every entry is followed by the separator, including the last one
            for (String entry : prefsStore.entries) {
                builder.append(entry);
                builder.append(prefsStore.separator);
            }
            // commit() writes synchronously on the calling thread, still inside the lock.
            editor.putString(prefsStore.key, builder.toString()).commit();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MainDGActivity mainDGActivity = (MainDGActivity) obj;
                mainDGActivity.adImageView.startAnimation(mainDGActivity.rotateAnimation);
                return;
            case 1:
                FontRequestWorker emojiCompatInitializer = (FontRequestWorker) obj;
                // With no callback registered there is nobody to report to, so the whole load is
                // skipped; the check uses the same lock as the later reads of the callback.
                synchronized (emojiCompatInitializer.lock) {
                    if (emojiCompatInitializer.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fetchFonts = emojiCompatInitializer.fetchFonts();
                    int resultCode = fetchFonts.resultCode;
                    if (resultCode == 2) {
                        synchronized (emojiCompatInitializer.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the outer catch
                    // turns into an onFailed report.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Each Trace section is closed in a finally block, so the nested sections
                        // stay balanced even when building the typeface or the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = emojiCompatInitializer.context;
                        Typeface typeface = TypefaceBuilder.instance.create(context, new FontResult[]{fetchFonts}, 0);
                        MappedByteBuffer buffer = FontFileUtil.mapFile(emojiCompatInitializer.context, fetchFonts.uri);
                        // Both the typeface and the mapped font file are required; either being
                        // null is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, com.bumptech.glide.d_2.y(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the fonts were loading; cleanUp runs after either outcome.
                    synchronized (emojiCompatInitializer.lock) {
                        ResultCallback resultCallback = emojiCompatInitializer.callback;
                        if (resultCallback != null) {
                            resultCallback.onLoaded(metadataRepo);
                        }
                    }
                    emojiCompatInitializer.cleanUp();
                } catch (Throwable th) {
                    // Throwable is caught so errors as well as exceptions reach onFailed.
                    synchronized (emojiCompatInitializer.lock) {
                        ResultCallback resultCallback2 = emojiCompatInitializer.callback;
                        if (resultCallback2 != null) {
                            resultCallback2.onFailed(th);
                        }
                    }
                    emojiCompatInitializer.cleanUp();
                }
                return;
            case 2:
                SideSheetHideTask sideSheetHideTask = (SideSheetHideTask) obj;
                // Clearing isPosted marks that this posting has run.
                sideSheetHideTask.isPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetHideTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.k;
                // While the drag helper still reports settling, the settle step is repeated toward
                // targetState; otherwise, if j equals 2, w receives targetState directly.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sideSheetHideTask.continueSettlingToState(sideSheetHideTask.targetState);
                    return;
                } else if (sideSheetBehavior.j == 2) {
                    sideSheetBehavior.w(sideSheetHideTask.targetState);
                    return;
                } else {
                    return;
                }
            case 3:
                ((DropdownHelper) obj).animateIcon(true);
                return;
            case 4:
                DropdownMenu dropdownMenu = (DropdownMenu) obj;
                // The icon and the popupShowing flag are both taken from the live popup state, so
                // they agree after this runs.
                boolean isPopupShowing = dropdownMenu.autoCompleteView.isPopupShowing();
                dropdownMenu.setIconChecked(isPopupShowing);
                dropdownMenu.popupShowing = isPopupShowing;
                return;
            case 5:
                ((TextInputLayout) obj).f.requestLayout();
                return;
            case 6:
                persistEntries();
                return;
            default:
                // Every kind outside 0 to 6 lands here, so its target must be a ServiceIntentTask.
                ServiceIntentTask serviceIntentTask = (ServiceIntentTask) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceIntentTask.intent.getAction() + " finishing.");
                // trySetResult completes the task with null and does not throw if it was already
                // completed elsewhere.
                serviceIntentTask.completionSource.trySetResult(null);
                return;
        }
    }
}
