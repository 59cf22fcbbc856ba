// Stands for the chat SDK's base of its message action sheets (the SDK is not served by any
// registry here): a bottom sheet over the chat whose content a subclass inflates into the
// contentStub, for the message named by the EXTRA_MESSAGE_ID extra. Hiding the sheet or tapping
// outside it closes it.
package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selfwork.android.R;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_MESSAGE_ID = "message_id";

    protected MessageActionsPresenter presenter;
    protected String messageId;
    private BottomSheetBehavior<View> behavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_bottom_sheet);
        messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        presenter = new MessageActionsPresenter(this::finish);
        findViewById(R.id.sheetOutside).setOnClickListener(v -> finish());
        behavior = BottomSheetBehavior.from(findViewById(R.id.sheet));
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish();
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
            }
        });
    }

    protected void setPeekHeight(int peekHeight) {
        behavior.setPeekHeight(peekHeight);
    }
}
