// Stands for the chat SDK's answer to a file sent into a conversation: the message part it made,
// with the stored attachment (the SDK is not served by any registry here).
package message;

import api.ResponseMeta;
import messages.Attachment;

public class UploadResponse {
    private ResponseMeta meta;
    private Data data;

    public ResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(ResponseMeta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The message part the file became. */
    public static class Data {
        private String id;
        private Attachment attachment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Attachment getAttachment() {
            return attachment;
        }

        public void setAttachment(Attachment attachment) {
            this.attachment = attachment;
        }
    }
}
