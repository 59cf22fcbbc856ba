// Stands for the chat SDK's "an operator is typing" event: a message without text of its own,
// shown as pending while the operator types (the SDK is not served by any registry here).
package app.events;

import app.message.Message;

public class AdminTypingMessage extends Message {
}
