// Stand-in for the daasuu EasingInterpolator library (com.daasuu:EasingInterpolator, not served);
// holds only the easing ShineAnimator uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
