/*
 * A floating FrameLayout that follows the finger and glides to the nearer screen side on release,
 * with static helpers for attaching views to an activity's content area and for reading screen
 * metrics. Touch-down records the start point, refreshes the bounds and stops any glide. Moves
 * shift the view by the finger's travel, and release snaps it to a side and reports short presses
 * as clicks. The glide is a MoveAnimator that reposts itself on the main looper, and a
 * configuration change re-snaps to the side chosen last.
 */
package app.view.magnet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class MagnetView extends FrameLayout {
    public boolean isLeft = true;
    public long downTime;
    public float downRawX, downRawY;
    public float viewStartX, viewStartY;
    /**
     * maxX is the screen width minus the view width, the right-most x; maxY is the full screen
     * height.
     */
    public int maxX, maxY;
    public int statusBarHeight;
    public MoveAnimator moveAnimator;
    public MagnetViewListener magnetViewListener;

    /**
     * Runs from the three-argument constructor, which the others chain to. The view has no width
     * yet, so maxX starts at the full screen width until a touch-down refreshes it.
     */
    public final void init() {
        moveAnimator = new MoveAnimator();
        statusBarHeight = getStatusBarHeight(getContext());
        setClickable(true);
        updateBounds();
    }

    public MagnetView(Context context) {
        this(context, null);
    }

    public MagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBounds();
        animateToSide(isLeft);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                saveTouchPosition(event);
                updateBounds();
                // Stops a running glide so it does not fight the finger.
                moveAnimator.cancelMove();
                break;

            case MotionEvent.ACTION_MOVE:
                updateDragPosition(event);
                break;

            case MotionEvent.ACTION_UP:
                snapToEdge();
                // The snap happens first; any press shorter than 150 ms counts as a click, however
                // far the finger moved.
                if (isClickGesture()) {
                    notifyClick();
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void saveTouchPosition(MotionEvent event) {
        viewStartX = getX();
        viewStartY = getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downTime = System.currentTimeMillis();
    }

    public void updateBounds() {
        maxX = getScreenWidth(getContext()) - getWidth();
        maxY = getScreenHeight(getContext());
    }

    public final void updateDragPosition(MotionEvent event) {
        // Offsets the touch-down position by the finger's raw travel; x is never clamped, only y.
        float x = viewStartX + event.getRawX() - downRawX;
        float y = viewStartY + event.getRawY() - downRawY;

        if (y < statusBarHeight) {
            y = statusBarHeight;
        }

        if (y > maxY - getHeight()) {
            y = maxY - getHeight();
        }
        setX(x);
        setY(y);
    }

    public void snapToEdge() {
        animateToSide(isLeftEdge());
    }

    public void animateToSide(boolean toLeft) {
        // Keeps a 15 dp margin from the chosen side: at density 3 this gives x = 45 on the left or
        // maxX - 45 on the right.
        float targetX = toLeft ? 15 * getResources().getDisplayMetrics().density
                : maxX - (15 * getResources().getDisplayMetrics().density);

        // In the lower half, each snap also lifts the view by 15 dp.
        float targetY = isInUpperHalf()
                ? getY() // Keep position if in upper half
                : getY() - (15 * getResources().getDisplayMetrics().density); // Adjust if in lower half

        moveAnimator.moveTo(targetX, targetY);
    }

    public boolean isLeftEdge() {
        int middle = maxX / 2;
        // Stores the result in isLeft, which onConfigurationChanged reuses.
        isLeft = getX() < middle;
        return isLeft;
    }

    public boolean isInUpperHalf() {
        int middle = maxY / 2;
        return getY() < middle;
    }

    public boolean isClickGesture() {
        return System.currentTimeMillis() - downTime < 150;
    }

    public void notifyClick() {
        if (magnetViewListener != null) {
            magnetViewListener.onClick(this);
        }
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.magnetViewListener = listener;
    }

    public final void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public interface MagnetViewListener {
        void onClick(MagnetView magnetView);
    }

    // Moves the view towards the target position on the main thread, finishing after about 400 ms.
    public class MoveAnimator implements Runnable {
        /**
         * Posts to the main looper so that movement runs on the UI thread whichever thread calls
         * moveTo.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public float destinationX;
        public float destinationY;
        public long startTime;

        public void moveTo(float targetX, float targetY) {
            destinationX = targetX;
            destinationY = targetY;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        public final void cancelMove() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops once the view is no longer attached under a parent, which ends the repost
            // loop.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Each frame moves by the fraction elapsed/400 ms of the remaining distance: at 100 ms
            // a view 200 px away moves 50 px. At 400 ms the fraction is 1, so the view lands on
            // the target and reposting stops.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;

            moveBy(deltaX, deltaY);

            if (progress < 1) {
                handler.post(this);
            }
        }
    }

    public static void addViewToActivity(Activity activity, View view) {
        FrameLayout content = getContentLayout(activity);
        if (content != null) {
            content.addView(view);
        }
    }

    public static void removeViewFromActivity(Activity activity, View view) {
        FrameLayout content = getContentLayout(activity);
        if (content != null) {
            content.removeView(view);
        }
    }

    /**
     * Returns the window's standard content frame, or null for a null activity or if the lookup
     * throws; the add and remove helpers do nothing on null.
     */
    public static FrameLayout getContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }

        FrameLayout content = null;
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            content = decorView.findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
        }

        return content;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform status bar height dimension, returning 0 when the resource is not
        // found.
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        // A result of -1 means the display metrics could not be read; getScreenHeight does the
        // same.
        int width = -1;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = -1;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
