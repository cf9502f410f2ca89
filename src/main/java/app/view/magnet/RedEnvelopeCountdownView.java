/*
 * A floating countdown badge built on MagnetView. It inflates a layout holding a circular progress
 * ring and a text label, then runs a CountDownTimer that refreshes both each second and passes the
 * stored id to the listener when time runs out. Call setMax before startCountdown, because
 * maxValue is both the timer length in seconds and the ring's maximum.
 */
package app.view.magnet;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.king.view.circleprogressview.CircleProgressView;

import app.IdRes;
import app.LayoutRes;

import java.util.Locale;

public class RedEnvelopeCountdownView extends MagnetView {

    public CircleProgressView progressView;
    public TextView timerText;
    /**
     * Overwritten with the remaining seconds on each tick, so a later startCountdown resumes from
     * there rather than from the full length.
     */
    public int maxValue;
    public CountDownTimer countDownTimer;
    public String redEnvelopeUseId;
    public boolean complete;
    public CountdownListener listener;

    public interface CountdownListener {
        void onCountdownFinish(String redEnvelopeUseId);
    }

    public RedEnvelopeCountdownView(Context context) {
        super(context);
        initView(context);
    }

    private void setProgress(int value) {
        // Posted through the progress view so that UI changes run on its UI thread.
        progressView.post(() -> {
            updateCountdownUi(value);
        });
    }

    private void updateCountdownUi(int remainingSeconds) {
        // Zero or less hides the ring and shows the completion text.
        if (remainingSeconds > 0) {
            progressView.setVisibility(View.VISIBLE);
            timerText.setText(String.format(Locale.getDefault(), "%ds\n倒计时", remainingSeconds));
        } else {
            progressView.setVisibility(View.INVISIBLE);
            timerText.setText("任务\n已完成");
        }
        // Complete fills the ring; otherwise it fills as time passes, so with a max of 30 and 20
        // seconds left, progress is 10.
        if (complete) {
            progressView.setProgress(progressView.getMax());
        } else {
            progressView.setProgress(progressView.getMax() - remainingSeconds);
        }
    }

    public void startCountdown() {
        // When marked complete the timer has zero length, so it simply finishes and fires the
        // listener.
        countDownTimer = new CountDownTimer(complete ? 0 : maxValue * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                maxValue = (int) (millisUntilFinished / 1000);
                setProgress(maxValue);
            }

            @Override
            public void onFinish() {
                setProgress(0);
                if (listener != null) {
                    listener.onCountdownFinish(redEnvelopeUseId);
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }


    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        maxValue = max;
        progressView.setMax(max);
    }

    public void setRedEnvelopeUseId(String redEnvelopeUseId) {
        this.redEnvelopeUseId = redEnvelopeUseId;
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_red_envelope_countdown, null, false);
        progressView = view.findViewById(IdRes.circle_progress_view);
        timerText = view.findViewById(IdRes.tv_countdown);

        addView(view);
    }
}
