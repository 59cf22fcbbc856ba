/*
 * A bottom-sheet activity with a single resend action for a message. onCreate inflates the
 * normal-message layout into the content stub, darkens the background for the dark theme, wires
 * the resend button to the presenter with the inherited messageId, and sets a 66dp peek height.
 * setupViews depends on the inflation done just before it.
 */
package io.jaldafen.android.presentation.mvp.bottom_sheets;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import app.config.ViewIds;

import theme.Theme;
import theme.ThemeManager;

import app.common.ViewExtensionsKt;

import base.BaseActivity;

public class NormalMessageBottomSheetSDKActivity
        extends BaseActivity {


    private void setupViews() {
        ((ConstraintLayout) findViewById(ViewIds.resendButton)).setOnClickListener(this::onResendClicked);

        // In the dark theme the resend text turns white, and the icon is tinted white when the API
        // allows it.
        if (ThemeManager.getCurrentTheme() == Theme.DARK) {
            ((TextView) findViewById(ViewIds.resendText)).setTextColor(Color.parseColor("#ffffff"));
            // The icon is looked up on every version, but only the tint call is guarded, since
            // setImageTintList requires API 21.
            ImageView ivIcon = findViewById(ViewIds.resendIcon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }
        }
    }

    private void onResendClicked(View v) {
        presenter.resendMessage(messageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewStub viewStub = findViewById(ViewIds.contentStub);
        viewStub.setLayoutResource(LayoutIds.normalMessageSheet);
        View rootView = viewStub.inflate();

        if (ThemeManager.getCurrentTheme() == Theme.DARK) {
            rootView.setBackgroundColor(Color.parseColor("#333333"));
        }

        setupViews();
        // A 66dp peek shows roughly one row, matching the single action. The getDp result is
        // truncated to whole pixels.
        setPeekHeight((int) ViewExtensionsKt.getDp(66));
    }
}
