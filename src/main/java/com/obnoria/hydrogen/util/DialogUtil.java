/*
 * Shows a one-button confirmation dialog whose body is a centered TextView, then restyles the
 * buttons. The restyling happens after show() because an AlertDialog's buttons exist only once the
 * dialog is shown. On confirm, the OnAlertListener is called if it is not null.
 */
package com.obnoria.hydrogen.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {


    public interface OnAlertListener {
        void onclick();
    }

    public static void alert(Context context, String message, final OnAlertListener onAlertListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        // setTextSize with a single argument uses sp units, while the padding values are in
        // pixels.
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(20, 80, 20, 80);
        builder.setView(textView);


        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (onAlertListener != null) {
                    onAlertListener.onclick();
                }
            }
        });


        AlertDialog dialog=builder.show();
        // The casts below rely on the button bar being a LinearLayout. Width 0 with equal weights
        // of 500 makes the buttons share the row's width by weight instead of by their own size.
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams okParam = (LinearLayout.LayoutParams)ok.getLayoutParams();
        okParam.gravity = Gravity.CENTER;
        okParam.setMargins(10,10,10,10);
        okParam.width = 0;
        okParam.weight = 500;

        LinearLayout.LayoutParams noParam = (LinearLayout.LayoutParams)no.getLayoutParams();
        noParam.gravity = Gravity.CENTER;
        noParam.setMargins(50,50,50,50);
        noParam.width = 0;
        noParam.weight = 500;

        ok.setLayoutParams(okParam);
        no.setLayoutParams(noParam);

        ok.setBackgroundColor(Color.parseColor("#FAFAFA"));
        ok.setTextColor(Color.parseColor("#2E9AFE"));
        no.setBackgroundColor(Color.parseColor("#ffffff"));

    }

}
