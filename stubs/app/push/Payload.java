// Stands for Firebase messaging's client event that an Envelope carries (Firebase is not served by
// any registry here); no field of it is read here.
package app.push;

public final class Payload {
}
