/*
 * Static helpers that return a byte size as an int for several sources: a raw resource URI, asset
 * and parcel file descriptors, a plain file descriptor, a stream, a string in a charset and a byte
 * buffer. The resource path resolves the id through ResourceUris, opens an AssetFileDescriptor and
 * measures it with getAssetSize, which falls back to the file channel size when the asset reports
 * no length.
 */
package app.resource2;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileSizes {
    public static int getRawResourceSize(Resources res, Uri uri) throws IOException {
        int resourceId = ResourceUris.getResourceId(res, uri);
        try {
            // NotFoundException is unchecked, so it is rewrapped to surface as an IOException like
            // the other failures here.
            return getAssetSize(res.openRawResourceFd(resourceId));
        } catch (Resources.NotFoundException nfe) {
            throw new IOException(nfe);
        }
    }

    public static int getAssetSize(AssetFileDescriptor afd) throws IOException {
        try {
            long length = afd.getLength();
            if (length != AssetFileDescriptor.UNKNOWN_LENGTH) {
                return (int) length;
            }
            return getFileSize(afd.getFileDescriptor());
        } finally {
            // The descriptor is closed on every path, including the early return, so callers must
            // not use it afterwards.
            afd.close();
        }
    }

    public static int getParcelSize(ParcelFileDescriptor pfd) throws IOException {
        return getFileSize(pfd.getFileDescriptor());
    }

    public static int getFileSize(FileDescriptor fd) throws IOException {
        // Closing a FileInputStream built on a descriptor also closes that descriptor, so fd
        // cannot be used after this returns.
        try (FileInputStream inStream = new FileInputStream(fd);
             FileChannel channel = inStream.getChannel()) {
            return (int) channel.size();
        }
    }

    public static int getStreamSize(InputStream inStream) throws IOException {
        // available() is only the count readable without blocking, which need not equal the full
        // stream length.
        return inStream.available();
    }

    public static int getUtf8ByteCount(String text) throws IOException {
        return getByteCount(text, "UTF-8");
    }

    public static int getByteCount(String text, String charSet) throws IOException {
        try {
            return text.getBytes(charSet).length;
        } catch (UnsupportedEncodingException uee) {
            throw new IOException(uee);
        }
    }

    public static int getBufferSize(ByteBuffer byteBuffer) {
        // Uses limit rather than remaining, so bytes before the position count: position 4, limit
        // 10 gives 10.
        return byteBuffer.limit();
    }
}
