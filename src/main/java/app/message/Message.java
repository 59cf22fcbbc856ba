package app.message;

import java.io.Serializable;

public class Message implements Serializable {
    private String body;

    /**
     * Only content is kept, as the body; channel, source, destination, direction and content type
     * are not stored.
     */
    public Message(
            Message.DeliveryChannel dc,
            String content,
            String source,
            String destination,
            Message.Direction dir,
            Message.ContentType contentType
    ) {
        this.body = content;
    }

    public String getBody() {
        return body;
    }

    public enum DeliveryChannel {
        PUSH, RTS
    }

    public enum Direction {
        ADMIN_TO_USER, USER_TO_ADMIN
    }

    public enum ContentType {
        TEXT, ATTACHMENT
    }
}
