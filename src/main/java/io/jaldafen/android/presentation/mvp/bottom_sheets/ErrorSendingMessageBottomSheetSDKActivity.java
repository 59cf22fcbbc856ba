/*
 * A bottom-sheet activity offering resend, delete and dismiss for a message that failed to send.
 * onCreate inflates the sheet layout into the content stub, tints it for the dark theme, wires the
 * buttons and sets a 160dp peek height. Each button passes the inherited messageId to the matching
 * presenter call. setupViews must run after the stub is inflated, because the buttons and texts
 * live in the inflated layout and the lookups would find nothing before then.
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

public class ErrorSendingMessageBottomSheetSDKActivity
        extends BaseActivity {

    private void setupViews() {

        ((ConstraintLayout) findViewById(ViewIds.resendButton)).setOnClickListener(this::onResendClicked);
        ((ConstraintLayout) findViewById(ViewIds.deleteButton)).setOnClickListener(this::onDeleteClicked);
        ((ConstraintLayout) findViewById(ViewIds.dismissButton)).setOnClickListener(this::onDismissClicked);

        // Only the dark theme is restyled. Resend and delete text and icons turn white, while the
        // dismiss button keeps its layout colors.
        if (ThemeManager.getCurrentTheme() == Theme.DARK) {
            ((TextView) findViewById(ViewIds.resendText)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) findViewById(ViewIds.deleteText)).setTextColor(Color.parseColor("#ffffff"));

            // setImageTintList needs API 21. Below that the text still turns white, but the icons
            // keep their original colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ImageView) findViewById(ViewIds.resendIcon)).setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                ((ImageView) findViewById(ViewIds.deleteIcon)).setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }
        }

    }

    private void onResendClicked(View v) {
        // The presenter and messageId are inherited from BaseActivity. This activity only routes
        // the click and does not track the outcome.
        presenter.resendMessage(messageId);
    }

    private void onDeleteClicked(View v) {
        presenter.deleteMessage(messageId);
    }

    private void onDismissClicked(View v) {
        presenter.dismissMessage(messageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stub is looked up in the base activity's layout, and inflate replaces it with the
        // chosen sheet layout, returning the sheet's root.
        ViewStub viewStub = findViewById(ViewIds.contentStub);
        viewStub.setLayoutResource(LayoutIds.errorSendingMessageSheet);
        View rootView = viewStub.inflate();

        if (ThemeManager.getCurrentTheme() == Theme.DARK) {
            rootView.setBackgroundColor(Color.parseColor("#333333"));
        }

        setupViews();
        // The dp value from getDp is cast to int, which drops any fractional pixel. The peek
        // height is taller than in the single-action sheet to fit three rows.
        setPeekHeight((int) ViewExtensionsKt.getDp(160));
    }
}
