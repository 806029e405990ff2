package com.example.jxky.myapplication.View.PopWindow;

import android.content.Context;

/**
 * The refund reasons, in the same sheet as CancelOrderPop; the listener gets the chosen reason.
 */
public class RefundCausePop extends CancelOrderPop {

    /**
     * Its own field, apart from CancelOrderPop's, so neither sheet replaces the other.
     */
    private static RefundCausePop instance;

    public static RefundCausePop getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new RefundCausePop(context);
        }
        return instance;
    }

    /**
     * Private: instances come only from getInstance.
     */
    private RefundCausePop(Context context) {
        super(context, "请选择退款原因",
                new String[]{"不想要了", "商品/服务与描述不符", "商家未按约定时间服务", "服务质量不满意", "其他原因"});
    }
}
