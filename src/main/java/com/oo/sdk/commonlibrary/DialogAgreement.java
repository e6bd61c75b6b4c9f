/*
 * Shows a privacy-consent dialog whose layout, views, drawables and style are all looked up by
 * resource name through IdentifierGetter. The listener overload first reads a boolean flag from
 * private SharedPreferences. If the flag is set, it calls agree() at once with no UI. Otherwise it
 * shows the dialog, stores the flag and calls agree() when the user accepts, or calls disagree()
 * on refusal without storing anything. The no-listener overload shows a Chinese-text variant with
 * the refuse button hidden, and its accept button only dismisses. Both overloads resize the window
 * only in portrait.
 */
package com.oo.sdk.commonlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oo.sdk.utils.IdentifierGetter;

public class DialogAgreement {
    /**
     * Creates and shows a Dialog, so it is expected to run on the UI thread. The listener gets one
     * callback per button press, or agree() straight away when consent was stored by an earlier
     * call.
     */
    public static void show(final Activity activity, final AgreementListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("agreementResult_applovin", Context.MODE_PRIVATE);

        // The default is false, so a first run or cleared app data always shows the dialog. Only
        // the agree path writes true, so after a refusal the dialog appears again on the next
        // call.
        if (sp.getBoolean("agreementResult_applovin", false)) {
            listener.agree();
        } else {
            // 加载布局
            View dialogView = LayoutInflater.from(activity).inflate(IdentifierGetter.getLayoutIdentifier(activity,"dialog_agreement_privacy_show"), null);

            // 隐私
            TextView tv_agreement_privacy = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy"));
            TextView tv_agreement_privacy2 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy2"));
            TextView tv_agreement_privacy3 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy3"));
            TextView tv_agreement_privacy4 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy4"));
            TextView tv_agreement_privacy6 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy6"));
            final Button btn_agree = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"btn_agree"));
            CheckBox cb_agree = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"cb_agree"));
            // The checkbox gates the accept button: checked swaps in the active background and
            // enables the button, unchecked swaps in the disagree background and disables it.
            cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        btn_agree.setBackgroundResource(IdentifierGetter.getDrawableIdentifier(activity,"button_shape"));
                    } else {
                        btn_agree.setBackgroundResource(IdentifierGetter.getDrawableIdentifier(activity,"button_shape_disagree"));
                    }
                    btn_agree.setEnabled(isChecked);
                }
            });

            final Button btn_disagree = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"btn_disagree"));

            // 弹框样式
            final Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity,"dialog"));
            dialog.setContentView(dialogView);
            // Back presses and outside taps cannot close the dialog, so it leaves the screen only
            // through the two button handlers.
            dialog.setCancelable(false);

            tv_agreement_privacy.setText("Read the full");
            // fromHtml turns the anchor into a clickable span, and the LinkMovementMethod set on
            // the next line is what makes taps on it follow the link. Without it the text renders
            // but does not react.
            tv_agreement_privacy4.setText(Html.fromHtml("<a href='http://publisher.example/privacy.html'>《Privacy policy》</a>"));
            tv_agreement_privacy4.setMovementMethod(LinkMovementMethod.getInstance());
            tv_agreement_privacy6.setText("Learn the details.");

            // 按钮点击事件
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before dismissing and calling agree(), so a later show()
                    // skips the dialog even if the listener throws. apply() writes to disk
                    // asynchronously, but the in-memory value is visible to the next getBoolean at
                    // once.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("agreementResult_applovin", true);
                    editor.apply();

                    dialog.dismiss();

                    listener.agree();
                }
            });
            btn_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal records nothing, and here the listener runs before dismiss, the
                    // reverse of the agree order.
                    listener.disagree();
                    dialog.dismiss();
                }
            });

            // Screen pixels from the default display, used only in portrait. For example, a
            // 1080x1920 screen gives a 900x768 window (1080*5/6, 1920*2/5). In landscape the
            // window keeps its existing attributes.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                dialogParams.width = dm.widthPixels * 5 / 6;
                dialogParams.height = dm.heightPixels * 2 / 5;
            }

            dialog.getWindow().setAttributes(dialogParams);
            // Replaces the style's window background with transparent, so only the inflated view's
            // own background is visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    /**
     * Reads and writes no preference and reports to no listener, so every call shows the dialog
     * again. It sets text on all five text views, adding a user-agreement link between the fixed
     * phrases.
     */
    public static void show(final Activity activity) {
        // 加载布局
        View dialogView = LayoutInflater.from(activity).inflate(IdentifierGetter.getLayoutIdentifier(activity,"dialog_agreement_privacy_show"), null);

        // 隐私
        TextView tv_agreement_privacy = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy"));
        TextView tv_agreement_privacy2 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy2"));
        TextView tv_agreement_privacy3 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy3"));
        TextView tv_agreement_privacy4 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy4"));
        TextView tv_agreement_privacy6 = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"tv_agreement_privacy6"));
        Button btn_agree = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"btn_agree"));
        Button btn_disagree = dialogView.findViewById(IdentifierGetter.getIDIdentifier(activity,"btn_disagree"));
        // 关闭掉 不同意 按钮
        btn_disagree.setVisibility(View.GONE);

        // 弹框样式
        final Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity,"dialog"));
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        tv_agreement_privacy.setText("阅读完整的");
        tv_agreement_privacy2.setText(Html.fromHtml("<a href='http://www.publisher.example/useragreement.html'>《用户协议》</a>"));
        tv_agreement_privacy2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_privacy3.setText("和");
        tv_agreement_privacy4.setText(Html.fromHtml("<a href='http://www.publisher.example/privacy.html'>《隐私政策》</a>"));
        tv_agreement_privacy4.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_privacy6.setText("了解详细内容。");

        // 按钮点击事件
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        // After dismissing, this ends the app's own process through killProcess on its pid, so no
        // further app code runs.
        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //关闭APP进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogParams.width = dm.widthPixels * 5 / 6;
            dialogParams.height = dm.heightPixels * 2 / 5;
        }

        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * agree() can fire synchronously inside show() when consent was stored earlier, so an
     * implementation may be called before show() returns.
     */
    public interface AgreementListener {
        void agree();
        void disagree();
    }
}
