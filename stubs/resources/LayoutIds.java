// Stands for the chat SDK's layouts of its message action sheets (the SDK is not served by any
// registry here).
package resources;

import com.selfwork.android.R;

public final class LayoutIds {
    public static final int errorSendingMessageSheet = R.layout.sheet_error_sending_message;
    public static final int normalMessageSheet = R.layout.sheet_normal_message;

    private LayoutIds() {
    }
}
