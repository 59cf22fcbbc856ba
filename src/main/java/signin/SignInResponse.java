/*
 * Holds a sign-in result (extras, feature items, status code and account) and serializes it into a
 * Parcel.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class SignInResponse extends ParcelableBase {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    Bundle extras;
    connection.FeatureInfo[] items;
    int statusCode;
    AuthAccount account;

    public SignInResponse() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes each value under field ids 1 to 4, between beginObject and finishObject.
        // finishObject needs the header returned by beginObject, so the two calls must stay paired
        // around the writes.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeBundle(parcel, 1, extras, false);
        ParcelWriter.writeTypedArray(parcel, 2, items, flags, false);
        ParcelWriter.writeInt(parcel, 3, statusCode);
        ParcelWriter.writeParcelable(parcel, 4, account, flags, false);
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * Package-private constructor that fills every field; the public no-argument constructor
     * leaves them at their defaults.
     */
    SignInResponse(Bundle extras, connection.FeatureInfo[] items, int statusCode, AuthAccount account) {
        this.extras = extras;
        this.items = items;
        this.statusCode = statusCode;
        this.account = account;
    }
}
