/*
 * Base activity that applies optional window and status bar settings, then places the subclass's
 * fragment into android.R.id.content. onCreate fixes the order: window features, super.onCreate,
 * the status bar flag, onBusinessCreate, then the fragment transaction.
 */
package app.module.common.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Host of one screen fragment: the subclass builds it in {@link #onBusinessCreate()}, and onCreate
 * shows it as the activity's content.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    private static final int CONTENT_ID = android.R.id.content;

    protected Fragment mFragment;

    /** Assigns {@link #mFragment}; called from onCreate. */
    public abstract void onBusinessCreate();

    /** True for screens that want dark status bar icons. */
    public boolean isDark() {
        return false;
    }

    /** True for screens shown without a title bar. */
    public boolean isHide() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate adds any content, which is why
        // this check comes first.
        if (isHide()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), and it is ORed in so the
        // existing flags stay.
        if (isDark() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        onBusinessCreate();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the earlier fragment.
        Fragment restored = fragmentManager.findFragmentById(CONTENT_ID);
        // onBusinessCreate runs even after recreation, so its new fragment is dropped when one was
        // restored; if neither exists, nothing is added.
        if (restored != null) {
            mFragment = restored;
        } else if (mFragment != null) {
            fragmentManager.beginTransaction().add(CONTENT_ID, mFragment).commit();
        }
    }
}
