// Stands for the chat SDK's stored record of an expiring message that is still unread (the SDK is
// not served by any registry here).
package app.db;

public class MessageRecord {
    private final String id;

    public MessageRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
