/*
 * Shows a toast by storing the given text and passing it to the xutil ToastUtils helper; the
 * constructor's context is kept in a field but display goes through that helper.
 */
package com.obnoria.hydrogen.util.toastutil;

import android.content.Context;
import android.widget.Toast;

import com.xuexiang.xutil.tip.ToastUtils;

/**
 * @function ： 自定义的Toast
 */

public class ToastUtil {
    private String message;
    private Context mContext;
    private static Toast mToast;

    public ToastUtil(Context context) {
        this.mContext = context;
    }

    public void show(String str) {
        // The text is stored first because _toast reads the field rather than taking a parameter.
        this.message = str;
        _toast();
    }

    // 弹出toast
    private void _toast() {
        ToastUtils.toast(message);
    }
}
