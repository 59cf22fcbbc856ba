// Stands for the chat SDK's colour theme of its own screens (the SDK is not served by any registry
// here).
package theme;

public enum Theme {
    LIGHT,
    DARK
}
