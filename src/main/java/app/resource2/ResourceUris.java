/*
 * Turns android.resource URI paths into raw resource ids. Two path shapes are accepted: type/name,
 * resolved through Resources.getIdentifier with the URI authority as the package, and a single
 * numeric id, whose type is looked up. getResourceId throws IllegalArgumentException for any other
 * shape, a non-raw type or an id of 0; isRawResourceUri makes the same shape and type checks as a
 * boolean and also requires the android.resource scheme.
 */
package app.resource2;

import android.content.res.Resources;
import android.net.Uri;

import java.util.List;

public final class ResourceUris {
    private static void checkResourceType(String type) {
        if (!"raw".equals(type)) {
            throw new IllegalArgumentException("Unsupported resource type: " + type);
        }
    }

    public static int getResourceId(Resources res, Uri uri) {
        int id;
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 2) {
            String type = segments.get(0);
            checkResourceType(type);
            // getIdentifier returns 0 when nothing matches, which reaches the failure at the end.
            id = res.getIdentifier(segments.get(1), type, uri.getAuthority());
        } else if (segments.size() == 1) {
            try {
                id = Integer.valueOf(segments.get(0)).intValue();
                // An id of 0 skips the type lookup and fails at the final check instead.
                if (id != 0) {
                    checkResourceType(res.getResourceTypeName(id));
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Unrecognized Uri format: " + uri, e);
            }
        } else {
            throw new IllegalArgumentException("Unrecognized Uri format: " + uri);
        }
        if (id != 0) {
            return id;
        }
        throw new IllegalArgumentException("Failed to obtain resource id for: " + uri);
    }

    public static boolean isRawResourceUri(Resources res, Uri uri) {
        if (!"android.resource".equals(uri.getScheme())) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 2) {
            // A two-segment path is judged by its type segment alone, so [raw, song] gives true
            // without checking the resource exists.
            return "raw".equals(segments.get(0));
        }
        boolean z = false;
        if (segments.size() == 1) {
            try {
                int id = Integer.parseInt(segments.get(0));
                // A numeric path such as [123] is true only when 123 is non-zero and names a raw
                // resource; a non-numeric single segment gives false.
                if (id != 0 && "raw".equals(res.getResourceTypeName(id))) {
                    z = true;
                }
            } catch (NumberFormatException e) {
                // not a numeric resource id
            }
        }
        return z;
    }
}
