/*
 * TextView that animates every number in its current text counting up from zero. dance takes a
 * snapshot of the text and records each match's span and its value as a BigDecimal. A 0-to-1
 * animator then rebuilds the string on each frame, copying the text between spans and inserting
 * each target scaled by the fraction. setText is overridden so any outside text change cancels the
 * running animation, while the animator's own writes pass through under the dancing flag.
 */
package com.handmark.pulltorefresh.library.DancingNumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字跳动的TextView: dance() 让文字里的数字在 duration 内从0涨到当前值, 小数位数不变
 */
public class DancingNumberView extends TextView {

    /**
     * An optional minus sign, digits and an optional decimal part.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private int duration = 1000;
    private ValueAnimator animator;
    //动画自己改文字时为true, 外部setText会停止动画
    private boolean dancing;

    public DancingNumberView(Context context) {
        this(context, null);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void dance() {
        final String text = getText().toString();
        final List<int[]> spans = new ArrayList<>();
        final List<BigDecimal> targets = new ArrayList<>();
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            spans.add(new int[]{m.start(), m.end()});
            targets.add(new BigDecimal(m.group()));
        }
        // Text without digits is left alone and no animator is created.
        if (spans.isEmpty()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                StringBuilder sb = new StringBuilder();
                int last = 0;
                for (int i = 0; i < spans.size(); i++) {
                    BigDecimal target = targets.get(i);
                    // Keeps the target's decimal places: for a target of 12.50 at f=0.5 the frame
                    // shows 6.25.
                    BigDecimal value = target.multiply(BigDecimal.valueOf(f)).setScale(target.scale(), RoundingMode.HALF_UP);
                    // The last frame writes the exact target text, so rounding of the float
                    // fraction cannot leave the final number off.
                    sb.append(text, last, spans.get(i)[0]).append(f >= 1f ? target.toPlainString() : value.toPlainString());
                    last = spans.get(i)[1];
                }
                sb.append(text.substring(last));
                // The flag is set only around this call, so the override below does not cancel
                // this same animator.
                dancing = true;
                setText(sb.toString());
                dancing = false;
            }
        });
        animator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!dancing && animator != null) {
            animator.cancel();
        }
        super.setText(text, type);
    }
}
