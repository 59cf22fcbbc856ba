// Stands for the chat SDK's table of expiring messages that are still unread. The SDK keeps it in a
// Room database; this stand-in keeps it in memory for the process (the SDK is not served by any
// registry here).
package io.jaldafen.android.data.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.db.MessageRecord;

public class ExpirationMessageDao {
    private final Map<String, MessageRecord> records = new LinkedHashMap<>();

    /** A record with the same id replaces the stored one. */
    public synchronized void insert(MessageRecord record) {
        records.put(record.getId(), record);
    }

    public synchronized List<MessageRecord> getAll() {
        return new ArrayList<>(records.values());
    }

    public synchronized void deleteById(String id) {
        records.remove(id);
    }
}
