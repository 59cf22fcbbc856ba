// Stands for the chat SDK's task run for an event the chat server pushes (the SDK is not served by
// any registry here); Gson fills a task's fields from the event before it runs.
package app.events

interface Task {
    fun run()
}
