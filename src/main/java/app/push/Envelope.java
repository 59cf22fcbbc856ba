/*
 * Wraps one Payload set through EnvelopeBuilder, and toByteArray returns the byte array that
 * k0_2.a gives for the envelope.
 */
package app.push;

import com.google.firebase.messaging.k0_2;

import x5.d_2;

public final class Envelope {
  static {
    // Builds a null-payload Envelope when the class is initialized.
    new EnvelopeBuilder().build();
  }

  private final Payload payload;

  Envelope(Payload payload) {
    this.payload = payload;
  }

  public static EnvelopeBuilder newBuilder() {
    return new EnvelopeBuilder();
  }

  @d_2(tag = 1)
  public Payload getPayload() {
    return payload;
  }

  public byte[] toByteArray() {
    return k0_2.a(this);
  }

  public static final class EnvelopeBuilder {
    /**
     * Stays null until setPayload is called; each build makes a new Envelope holding the current
     * payload.
     */
    private Payload payload = null;

    EnvelopeBuilder() {
    }

    public Envelope build() {
      return new Envelope(payload);
    }

    public EnvelopeBuilder setPayload(Payload payload) {
      this.payload = payload;
      return this;
    }
  }
}
