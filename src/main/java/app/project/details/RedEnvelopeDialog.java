/*
 * Shows a non-cancelable red-envelope popup for a project and picks its layout first from the
 * envelope's claim state, then from its status and task type. newInstance packs the envelope and a
 * first-entry flag into the arguments. onCreateView inflates the layout, caches the views and
 * calls bindEnvelope, which resets visibility and hands off to one of the show methods. Each state
 * wires the action and close buttons to handlers that end in dismissWithResult, which passes an
 * int code to the envelope's listener before dismissing. The opened states also run a per-second
 * countdown that is bound to the fragment's lifecycle and formatted by formatCountdown.
 */
package app.project.details;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.R;
import app.project.details.data.RedEnvelope;
import app.project.details.envelope.RedEnvelopeListener;

import core.mvp.ErrorConsumer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 项目红包弹窗
 */
public class RedEnvelopeDialog extends DialogFragment {
    public RelativeLayout rootLayout;
    public TextView messageView;
    public LinearLayout progressLayout;
    public TextView countText;
    public ProgressBar progressBar;
    public TextView timerText;
    public TextView subText;
    public TextView actionButton;
    public ImageView closeButton;
    /**
     * Set from the envelope on each bindEnvelope call. dismissWithResult reports to it only when
     * it is non-null, so without a listener the dialog just closes.
     */
    public RedEnvelopeListener listener;

    /**
     * 创建弹窗实例
     *
     * @param envelope 红包数据
     * @param isFirst  是否首次进入
     * @return 弹窗实例
     */
    public static RedEnvelopeDialog newInstance(RedEnvelope envelope, boolean isFirst) {
        // The keys written here must match the ones onCreateView reads back. Keeping the data in
        // the arguments lets the fragment be rebuilt with the same envelope when it is recreated.
        Bundle args = new Bundle();
        args.putParcelable("SmartRedEnvelope", envelope);
        args.putBoolean("isFirst", isFirst);
        RedEnvelopeDialog fragment = new RedEnvelopeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 生命周期初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside cannot dismiss the dialog, so it closes through the
        // button handlers, and each of them reports a result code.
        setCancelable(false);
    }

    /**
     * 创建根视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up before bindEnvelope runs, because every show method writes to
        // these fields.
        View view = inflater.inflate(R.layout.app_dialog_details_red_envelope, container, false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        messageView = (TextView) view.findViewById(R.id.text_message);
        progressLayout = (LinearLayout) view.findViewById(R.id.layout_progress);
        countText = (TextView) view.findViewById(R.id.text_count);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        timerText = (TextView) view.findViewById(R.id.text_timer);
        subText = (TextView) view.findViewById(R.id.text_sub);
        actionButton = (TextView) view.findViewById(R.id.button);
        closeButton = (ImageView) view.findViewById(R.id.img_close);

        // Reads back what newInstance stored, so the dialog depends on being created through
        // newInstance.
        RedEnvelope envelope = getArguments().getParcelable("SmartRedEnvelope");
        boolean isFirst = getArguments().getBoolean("isFirst");
        bindEnvelope(envelope, isFirst);
        return view;
    }

    /**
     * 显示后背景透明
     */
    @Override
    public void onStart() {
        super.onStart();
        // The window background is cleared once the dialog has started, so only the layout's own
        // drawable shows instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * 绑定红包数据
     */
    public final void bindEnvelope(RedEnvelope envelope, boolean isFirst) {
        // Each show method turns on only the views it needs, so everything is hidden first.
        // Without this step, views from an earlier state would stay visible.
        resetViews();
        // Captured before branching, so every handler set below reports to this envelope's
        // listener.
        listener = envelope.getListener();
        // 可领取
        if ("0".equals(envelope.getClaimState())) {
            showClaimableState(envelope);
            return;
        }
        // 已提现
        if ("3".equals(envelope.getClaimState())) {
            // The message is overwritten before showEndedState reads it back through getMessage,
            // so this fixed text replaces whatever the envelope carried.
            envelope.setMessage("本红包已提现至微信零钱~\n项目红包不定期发放，请持续关注项目！");
            showEndedState(envelope);
            return;
        }
        // 分状态
        switch (envelope.getStatus()) {
            case "1":
            case "2":
                switch (envelope.getTaskType()) {
                    case "4":
                        showBrowseState(envelope, isFirst);
                        break;
                    case "1":
                        showOpenedBigEnvelope(envelope);
                        break;
                    case "2":
                    case "3":
                        showPartialState(envelope, isFirst);
                        break;
                    default:
                        break;
                }
                break;
            case "3":
                envelope.setMessage("这次你来晚了，红包已经被瓜分～\n项目红包不定期发放，还请持续关注项目！");
                showEndedState(envelope);
                break;
            case "4":
                envelope.setMessage("红包已失效");
                showEndedState(envelope);
                break;
            default:
                break;
        }
    }

    /**
     * 结束态展示
     *
     * @param envelope 红包
     */
    public final void showEndedState(RedEnvelope envelope) {
        // Shows only the message and the hint, and the action button stays hidden from resetViews.
        // Closing reports -2 rather than the -1 used by most close buttons.
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(envelope.getMessage());
        subText.setVisibility(View.VISIBLE);
        subText.setText(envelope.getHint());
        closeButton.setOnClickListener(this::onRetryDismissClick);
    }

    /**
     * 可领取态展示
     *
     * @param envelope 红包
     */
    public final void showClaimableState(RedEnvelope envelope) {
        // Claiming reports 0 and closing reports -1. The timer text here is the envelope's own
        // message, not a countdown.
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(envelope.getMessage());
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("立刻领取");
        actionButton.setOnClickListener(this::onClaimClick);
        closeButton.setOnClickListener(this::onCloseClaimClick);
    }

    /**
     * 重置可见性
     */
    public final void resetViews() {
        // Restores the unopened background that the open states replace. Only visibility and the
        // background are reset; text sizes, margins and click handlers set by an earlier state
        // stay as they were.
        rootLayout.setBackgroundResource(R.drawable.bg_red_envelope);
        messageView.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        subText.setVisibility(View.INVISIBLE);
    }

    /**
     * Result codes sent to the listener: -1 for most close buttons, -2 for closing an ended
     * envelope, 0 to claim, 1 to withdraw, 2 to forward or keep forwarding, and 3 for both buttons
     * of the browse prompt and the unfinished browse state.
     */
    private void onCloseClaimClick(View view) {
        dismissWithResult(-1);
    }

    private void onClaimClick(View view) {
        dismissWithResult(0);
    }

    private void onRetryDismissClick(View view) {
        dismissWithResult(-2);
    }

    private void onCloseDismissClick(View view) {
        dismissWithResult(-1);
    }

    /**
     * 分享态展示
     *
     * @param envelope  红包
     * @param isFirst   是否首次
     */
    public final void showPartialState(RedEnvelope envelope, boolean isFirst) {
        // Switches to the opened background, which resetViews puts back on the next bind.
        rootLayout.setBackgroundResource(R.drawable.bg_red_envelope_open);
        messageView.setVisibility(View.VISIBLE);
        String label1 = "恭喜拆到拼手气红包";
        if ("2".equals(envelope.getEnvelopeType())) {
            label1 = "恭喜拆到大红包";
        }
        // len1 is the offset where the amount line starts, and len2 is the length of that line
        // including the ￥ sign. Example: the 7-character label "恭喜拆到大红包" gives len1 = 8, and the
        // amount "8.88" gives len2 = 5, so the amount spans offsets 8 to 13.
        int len1 = (label1 + "\n").length();
        int len2 = ("￥" + envelope.getAmount()).length();
        SpannableString spannable = new SpannableString(label1 + "\n" + "￥" + envelope.getAmount());
        // type picks the layout. Claim state "1" on a first entry gives 0 (the prompt), "1" on a
        // later entry gives 1 (progress), "2" gives 2 (completed), and any other claim state falls
        // back to 0.
        int type = 0;
        if ("1".equals(envelope.getClaimState())) {
            if (!isFirst) {
                type = 1;
            }
        } else if ("2".equals(envelope.getClaimState())) type = 2;
        switch (type) {
            case 1: // 统计次数/人次
                messageView.setTextSize(12);
                messageView.setLineSpacing(12, 1);
                spannable.setSpan(new AbsoluteSizeSpan(30, true), len1, len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                progressLayout.setVisibility(View.VISIBLE);
                String format = "仅剩%s次";
                // Task type "2" counts the remaining times, and any other task type here counts
                // the remaining people.
                boolean isUsed = "2".equals(envelope.getTaskType());
                if (!isUsed) {
                    format = "仅剩%s人";
                }
                countText.setText(String.format(Locale.getDefault(), format, envelope.getRemainingCount()));
                // Progress is the completed share of the target: a target of 5 with 2 remaining
                // gives (5 - 2) / 5 * 100 = 60. Empty strings count as 0 and the division is done
                // in float, so a zero target does not throw; when both values are zero, the NaN
                // result casts to 0. Non-numeric text throws NumberFormatException from parseInt.
                int count = !TextUtils.isEmpty(envelope.getTaskTarget()) ? Integer.parseInt(envelope.getTaskTarget()) : 0;
                int msgCount = !TextUtils.isEmpty(envelope.getRemainingCount()) ? Integer.parseInt(envelope.getRemainingCount()) : 0;
                progressBar.setProgress((int) (((count - msgCount) * 1.0f) / count * 100));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("继续转发");
                actionButton.setOnClickListener(this::onContinueForwardClick);
                closeButton.setOnClickListener(this::onCloseContinueForwardClick);
                break;
            case 0: // 转发
                ((RelativeLayout.LayoutParams) messageView.getLayoutParams()).setMargins(0, (int) (132 * getResources().getDisplayMetrics().density), 0, 0);
                messageView.setTextSize(18);
                messageView.setLineSpacing(8, 1);
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(24, true);
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(36, true);
                // The ￥ sign, the single character at len1, is drawn at 24 dip and the digits
                // after it at 36 dip; the true flag makes both sizes density-independent.
                spannable.setSpan(sizeSpan1, len1, len1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(sizeSpan2, len1 + 1, len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("去转发");
                actionButton.setOnClickListener(this::onForwardClick);
                closeButton.setOnClickListener(this::onCloseForwardClick);
                break;
            case 2: // 已完成
                messageView.setTextSize(12);
                messageView.setLineSpacing(12, 1);
                spannable.setSpan(new AbsoluteSizeSpan(30, true), len1, len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                progressLayout.setVisibility(View.VISIBLE);
                countText.setText("已完成");
                progressBar.setProgress(100);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("去提现");
                actionButton.setOnClickListener(this::onWithdrawClick);
                closeButton.setOnClickListener(this::onCloseFullClick);
                break;
            default:
                break;
        }

        // Set after the switch so that the spans from whichever branch ran are already in place.
        messageView.setText(spannable);
        timerText.setVisibility(View.VISIBLE);
        timerText.setTextSize(12);
        timerText.setTypeface(null, Typeface.NORMAL);
        timerText.setTextColor(Color.parseColor("#FFCA77"));
        timerText.setLineSpacing(0, 1.2f);
        // Start and end are parsed as longs, and their difference is divided by 1000 into whole
        // seconds: a start of 1000000 and an end of 1090500 give 90, with the leftover 500
        // dropped. An empty field counts as 0, and a negative span is clamped to 0, so take emits
        // nothing.
        long start = !TextUtils.isEmpty(envelope.getStartTime()) ? Long.parseLong(envelope.getStartTime()) : 0;
        long end = !TextUtils.isEmpty(envelope.getEndTime()) ? Long.parseLong(envelope.getEndTime()) : 0;
        long total = (end - start) / 1000;
        if (total < 0) total = 0;
        // A copy is needed because total is reassigned above, and the anonymous consumer can only
        // capture an effectively final local.
        long finalTotal = total;
        // interval fires at once and then every second with 0, 1, 2 and so on; take(total) stops
        // after total ticks, so the last text shows one second left. Ticks are moved to the main
        // thread because they update views, and RxLife.as(this) ties the subscription to this
        // fragment's lifecycle.
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new SuccessConsumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        super.accept(aLong);
                        // Only task types "2" and "3" get text, and these are the only task types
                        // bindEnvelope sends here. Each line shows the target first, then the
                        // remaining time.
                        if ("2".equals(envelope.getTaskType())) {
                            timerText.setText(String.format("%s%s%s", "转发" + envelope.getTaskTarget() + "次可提现至微信零钱\n",
                                    formatCountdown(finalTotal, aLong), "后失效"));
                        } else if ("3".equals(envelope.getTaskType())) {
                            timerText.setText(String.format("%s%s%s", envelope.getTaskTarget() + "名客户访问网店可提现至微信零钱\n",
                                    formatCountdown(finalTotal, aLong), "后失效"));
                        }
                    }
                }, new ErrorConsumer());
    }

    private void onCloseWithdrawClick(View view) {
        dismissWithResult(-1);
    }

    private void onWithdrawClick(View view) {
        dismissWithResult(1);
    }

    private void onCloseForwardClick(View view) {
        dismissWithResult(-1);
    }

    private void onContinueForwardClick(View view) {
        dismissWithResult(2);
    }

    private void onCloseContinueForwardClick(View view) {
        dismissWithResult(-1);
    }

    private void onBrowseAgainClick(View view) {
        dismissWithResult(3);
    }

    private void onBrowseClick(View view) {
        dismissWithResult(3);
    }

    private void onCloseBrowseClick(View view) {
        dismissWithResult(3);
    }

    private void onCloseFullClick(View view) {
        dismissWithResult(-1);
    }

    private void onForwardClick(View view) {
        dismissWithResult(2);
    }

    /**
     * 展示已拆开的红包
     *
     * @param envelope 红包
     */
    public final void showOpenedBigEnvelope(RedEnvelope envelope) {
        // Always uses the 132dp top margin and the large-amount spans, whatever the claim state.
        // The message text size stays as the layout or an earlier bind set it.
        rootLayout.setBackgroundResource(R.drawable.bg_red_envelope_open);
        ((RelativeLayout.LayoutParams) messageView.getLayoutParams()).setMargins(0, (int) (132 * getResources().getDisplayMetrics().density), 0, 0);
        messageView.setLineSpacing(8, 1);
        messageView.setVisibility(View.VISIBLE);
        String label1 = "恭喜拆到大红包";
        // Type "2" keeps the big-envelope label and any other type gets the other label, the same
        // rule showPartialState writes the other way round.
        if (!"2".equals(envelope.getEnvelopeType())) {
            label1 = "恭喜拆到拼手气红包";
        }
        int len1 = (label1 + "\n").length();
        int len2 = ("￥" + envelope.getAmount()).length();
        SpannableString spannable = new SpannableString(label1 + "\n" + "￥" + envelope.getAmount());
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(24, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(36, true);
        spannable.setSpan(sizeSpan1, len1, len1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan2, len1 + 1, len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannable);
        timerText.setVisibility(View.VISIBLE);
        timerText.setTextSize(12);
        timerText.setLineSpacing(0, 1.2f);
        timerText.setTypeface(null, Typeface.NORMAL);
        timerText.setTextColor(Color.parseColor("#FFCA77"));
        long start = !TextUtils.isEmpty(envelope.getStartTime()) ? Long.parseLong(envelope.getStartTime()) : 0;
        long end = !TextUtils.isEmpty(envelope.getEndTime()) ? Long.parseLong(envelope.getEndTime()) : 0;
        long total = (end - start) / 1000;
        if (total < 0) total = 0;
        long finalTotal = total;
        // The same countdown as showPartialState but without task wording. Withdrawing reports 1
        // and closing reports -1.
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new SuccessConsumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        super.accept(aLong);
                        timerText.setText(String.format("%s%s%s", "可提现至微信零钱\n", formatCountdown(finalTotal, aLong), "后失效"));
                    }
                }, new ErrorConsumer());
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("去提现");
        actionButton.setOnClickListener(this::onWithdrawClick);
        closeButton.setOnClickListener(this::onCloseWithdrawClick);
    }

    /**
     * 浏览任务态展示
     *
     * @param envelope  红包
     * @param isFirst   是否首次
     */
    public final void showBrowseState(RedEnvelope envelope, boolean isFirst) {
        rootLayout.setBackgroundResource(R.drawable.bg_red_envelope_open);
        messageView.setVisibility(View.VISIBLE);
        String label1 = "恭喜拆到拼手气红包";
        if ("2".equals(envelope.getEnvelopeType())) {
            label1 = "恭喜拆到大红包";
        }
        int len1 = (label1 + "\n").length();
        // The same type rule as showPartialState: a later entry with claim state "1" shows the
        // unfinished browse, claim state "2" shows the finished one, and anything else shows the
        // prompt to browse.
        int type = 0;
        if ("1".equals(envelope.getClaimState())) {
            if (!isFirst) {
                type = 1;
            }
        } else if ("2".equals(envelope.getClaimState())) type = 2;
        switch (type) {
            case 1: { // 浏览时长未满
                messageView.setTextSize(12);
                messageView.setLineSpacing(12, 1);
                // Here the amount line includes its trailing newline, so len1 + len2 is where the
                // hint starts. Example: len1 = 8 and the amount "10" give len2 = 4 (the ￥, two
                // digits and the newline), so the amount is 30 dip over offsets 8 to 12 and the
                // hint is 12 dip from offset 12 to its end.
                int len2 = ("￥" + envelope.getAmount() + "\n").length();
                String hint = envelope.getTaskTarget() + "秒未满，请继续努力～";
                SpannableString spannable = new SpannableString(label1 + "\n" + "￥" + envelope.getAmount() + "\n" + hint);
                int hintStart = len2 + len1;
                spannable.setSpan(new AbsoluteSizeSpan(30, true), len1, hintStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(12, true), hintStart, hint.length() + hintStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(spannable);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("继续浏览");
                actionButton.setOnClickListener(this::onBrowseAgainClick);
                // Closing an unfinished browse reports 3, the same code as the action button, not
                // -1.
                closeButton.setOnClickListener(this::onCloseBrowseClick);
                break;
            }
            case 0: { // 去浏览
                ((RelativeLayout.LayoutParams) messageView.getLayoutParams()).setMargins(0, (int) (132 * getResources().getDisplayMetrics().density), 0, 0);
                messageView.setTextSize(18);
                messageView.setLineSpacing(8, 1);
                SpannableString spannable = new SpannableString(label1 + "\n" + "￥" + envelope.getAmount());
                int len2 = ("￥" + envelope.getAmount()).length();
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(24, true);
                spannable.setSpan(sizeSpan1, len1, len1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(36, true), len1 + 1, len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(spannable);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("去浏览");
                actionButton.setOnClickListener(this::onBrowseClick);
                closeButton.setOnClickListener(this::onCloseBrowseClick);
                break;
            }
            case 2: { // 浏览时长已满
                messageView.setTextSize(12);
                messageView.setLineSpacing(12, 1);
                int len2 = ("￥" + envelope.getAmount() + "\n").length();
                String hint = "已满" + envelope.getTaskTarget() + "秒，恭喜恭喜！";
                SpannableString spannable = new SpannableString(label1 + "\n" + "￥" + envelope.getAmount() + "\n" + hint);
                int hintStart = len2 + len1;
                spannable.setSpan(new AbsoluteSizeSpan(30, true), len1, hintStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(12, true), hintStart, hint.length() + hintStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(spannable);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("去提现");
                actionButton.setOnClickListener(this::onWithdrawClick);
                // Once the browse target is met, closing reports -1 and the action button
                // withdraws with 1.
                closeButton.setOnClickListener(this::onCloseDismissClick);
                break;
            }
            default:
                break;
        }

        timerText.setVisibility(View.VISIBLE);
        timerText.setTextSize(12);
        timerText.setTypeface(null, Typeface.NORMAL);
        timerText.setTextColor(Color.parseColor("#FFCA77"));
        timerText.setLineSpacing(0, 1.2f);
        // The same seconds calculation and countdown as showPartialState. Every task type here
        // gets the browse wording with the target in seconds.
        long start = !TextUtils.isEmpty(envelope.getStartTime()) ? Long.parseLong(envelope.getStartTime()) : 0;
        long end = !TextUtils.isEmpty(envelope.getEndTime()) ? Long.parseLong(envelope.getEndTime()) : 0;
        long total = (end - start) / 1000;
        if (total < 0) total = 0;
        long finalTotal = total;
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new SuccessConsumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        super.accept(aLong);
                        timerText.setText(String.format("%s%s%s", "浏览项目" + envelope.getTaskTarget() + "秒可提现至微信零钱\n",
                                formatCountdown(finalTotal, aLong), "后失效"));
                    }
                }, new ErrorConsumer());
    }

    /**
     * 格式化倒计时
     *
     * @param finalTotal 总秒数
     * @param along      当前秒数
     * @return 格式化文本
     */
    public final String formatCountdown(long finalTotal, long along) {
        // temp is the number of seconds still left at tick along. Each branch removes whole days,
        // hours and minutes with integer division. The comparisons are strict, so exactly 86400
        // stays in the hour branch and prints 24:00:00, and exactly 3600 prints 00:60:00.
        long temp = finalTotal - along;
        int day = 0, hour = 0, minute = 0, second = 0;
        if (temp > 24 * 3600) {
            day = (int) (temp / (24 * 3600));
            temp = temp - day * 24 * 3600;
            hour = (int) (temp / 3600);
            temp = (temp - hour * 3600);
            minute = (int) (temp / 60);
            temp = (temp - minute * 60);
        } else if (temp > 3600) {
            hour = (int) (temp / 3600);
            temp = (temp - hour * 3600);
            minute = (int) (temp / 60);
            temp = (temp - minute * 60);
        } else if (temp > 60) {
            minute = (int) (temp / 60);
            temp = (temp - minute * 60);
        }
        second = (int) temp;
        // Hours, minutes and seconds below 10 get a leading zero, days get none, and the day part
        // appears only when it is positive. Example: 90061 seconds gives 1 day with 3661 left,
        // then 1 hour with 61 left, then 1 minute and 1 second, printed as 1天01:01:01.
        return (day > 0 ? day + "天" : "") + (hour >= 10 ? hour : ("0" + hour)) + ":" + (minute >= 10 ? minute : ("0" + minute)) + ":" + (second >= 10 ? second : ("0" + second));
    }

    /**
     * 以结果关闭弹窗并回传事件
     *
     * @param value 回传值
     */
    public final void dismissWithResult(int value) {
        // The listener receives the code before the dialog goes away. dismissAllowingStateLoss is
        // used so that dismissing does not throw when the host's state has already been saved.
        if (listener != null) {
            listener.onResult(value);
        }
        dismissAllowingStateLoss();
    }
}
