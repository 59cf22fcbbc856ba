package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QrCodeBuilder {

    private String content;
    private int margin;
    private int width;
    private int height;
    private ErrorCorrectionLevel errorCorrection; // 데이터 손상으로 인해 잘못된 코드일 경우 복원하는 수준

    private static QrCodeBuilder instance;

    private QrCodeBuilder(Context context) {
        // Default size scales with the screen, e.g. 2400 px tall / 2.4 = 1000 and 1080 px wide /
        // 1.3 = 830 after truncation.
        height = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.4);
        width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.3);
        Log.e("Dimension = %s", height + "");
        Log.e("Dimension = %s", width + "");
    }

    public static QrCodeBuilder getInstance(Context context) {
        // Only the first context sets the default size. Later calls return the same object, so
        // content, margin and size from earlier calls carry over.
        if (instance == null) instance = new QrCodeBuilder(context);
        return instance;
    }

    public Bitmap toBitmap() {
        return render();
    }

    // com.google.zxing.common.BitMatrix 를 android.graphics.Bitmap 으로 만든다.
    private Bitmap render() {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");       // 인코딩방식 지정
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        hints.put(EncodeHintType.MARGIN, margin);

        try {
            // QR 코드에 포함될 정보와, 넓이, 높이, 인코딩 방식을 매개변수로 넣는다.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // 지정된 너비와 높이로 이미지를 그릴 pixels 변수를 만든다
            int[] pixels = new int[width * height];

            // 이중 포문을 돌려 bitMatrix 값이 true 라면 흰색, false 라면 배경색(0x00282946)으로 pixels 변수에 대입한다
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are row-major at index y * width + x, matching the width and
                        // height later passed to createBitmap.
                        pixels[y * width + x] = 0xffffffff;

                    } else {
                        pixels[y * width + x] = 0x00282946;
                    }
                }
            }
            // pixels 배열의 정보를 이용해 너비, 높이가 qr코드와 같은 Bitmap 을 만든다
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            return bitmap;

        } catch (WriterException error) {
            error.printStackTrace();
            // Encoding failures return null, so callers must handle a missing bitmap.
            return null;
        }
    }

    public QrCodeBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public QrCodeBuilder setErrorCorrection(ErrorCorrectionLevel errorCorrection) {
        this.errorCorrection = errorCorrection;
        return this;
    }

    public QrCodeBuilder setMargin(int margin) {
        this.margin = margin;
        return this;

    }

    public QrCodeBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }


}
