/*
 * Reacts to the main activity's lifecycle events with one of two cleanup jobs, chosen by
 * eventKind. Kind 0 acts only on ON_STOP and cancels pending input events on the window's decor
 * view, when one exists. Any other kind acts only on ON_DESTROY. It clears the context helper's
 * context and, unless a configuration change is recreating the activity, empties the view model
 * store. It then detaches the decor view callbacks from the window.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.ralbedex.playerpro.ui.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * 0 selects the stop handler; any other value selects the destroy handler.
     */
    public final int eventKind;
    public final MainActivity activity;

    public ActivityLifecycleObserver(MainActivity mainActivity, int i) {
        this.eventKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.eventKind) {
            case 0:
                // Drops pending input events once the activity stops
                Activity activity = this.activity;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView does not create a decor view, so windows without one are
                        // skipped by the null checks instead of gaining a view just to cancel
                        // events.
                        View v = window.peekDecorView();
                        if (v != null) {
                            v.cancelPendingInputEvents();
                        }
                    }
                    return;
                }
                return;
            default:
                // Releases context, view models and decor view callbacks on destroy
                MainActivity mainActivity = this.activity;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mainActivity.contextHelper.context = null;
                    // The same view models carry over to an activity recreated for a configuration
                    // change, so the store is emptied only when the activity really ends.
                    if (!mainActivity.isChangingConfigurations()) {
                        LinkedHashMap keys = mainActivity.getViewModelStore().map;
                        Iterator iterator = keys.values().iterator();
                        while (iterator.hasNext()) {
                            ((ViewModel) iterator.next()).a();
                        }
                        keys.clear();
                    }
                    // This one object is both a posted callback and a draw listener, so both
                    // registrations are removed.
                    DecorViewCallbacks splashHandler = mainActivity.decorViewCallbacks;
                    splashHandler.activity.getWindow().getDecorView().removeCallbacks(splashHandler);
                    splashHandler.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(splashHandler);
                    return;
                }
                return;
        }
    }
}
